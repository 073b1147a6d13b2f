/*
 * Models a seat-map train as a travel direction plus an ordered list of carriages, with engine
 * placeholders added around carriages 1 and 8 on X2000 trains. The secondary constructor passes
 * bookable carriages through addEngines. The train type is derived lazily from every carriage's
 * type. Parcelling writes the direction and then the carriages, and CREATOR reads them back in
 * that same order.
 */
package se.sj.android.seatmap

import android.os.Parcel
import android.os.Parcelable

import com.melsanor.apputils.common.collect.ImmutableList

data class SeatmapTrain(val direction: TrainDirection, val carriages: ImmutableList<DisplayableCarriage>) : Parcelable {
    /**
     * The delegate is skipped by Java serialization, so trainType is recomputed on first access;
     * with no carriages that access throws because getTrainType cannot reduce an empty sequence.
     */
    @delegate:Transient
    val trainType: TrainType by lazy { getTrainType(carriages) }

    constructor(direction: TrainDirection, carriages: Collection<BookableCarriage>): this(
        direction,
        addEngines(carriages)
    )

    override fun describeContents(): Int = 0

    /**
     * Field order must match createFromParcel: the direction goes first, by enum name, and the
     * carriages follow.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(direction.name)
        DisplayableCarriageListParceler.write(carriages, dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeatmapTrain> = object : Parcelable.Creator<SeatmapTrain> {
            override fun createFromParcel(source: Parcel) = SeatmapTrain(
                TrainDirection.valueOf(source.readString()!!),
                DisplayableCarriageListParceler.create(source),
            )
            override fun newArray(size: Int) = arrayOfNulls<SeatmapTrain>(size)
        }

        @JvmStatic
        val mockTrain: SeatmapTrain by lazy {
            SeatmapTrain(
                TrainDirection.DIRECTION_FORWARD,
                ImmutableList.of(
                    DummyCarriage(CarriageType.CARRIAGE_ENGINE_X2000_LEFT),
                    BookableCarriage("1", CarriageType.CARRIAGE_UA2, hasComfortClass = false),
                    BookableCarriage("2", CarriageType.CARRIAGE_UB2X, hasComfortClass = false)
                )
            )
        }

        @JvmStatic
        @JvmOverloads
        fun addEngines(carriages: Collection<BookableCarriage>, reverse: Boolean = false) : ImmutableList<DisplayableCarriage> {
            // Only X2000 trains get engines; reverse swaps which engine type goes on each side,
            // and other trains are copied unchanged.
            if (getTrainType(carriages) == TrainType.X2000 ) {
                val leftEngineType = if (reverse) CarriageType.CARRIAGE_ENGINE_X2000_RIGHT else CarriageType.CARRIAGE_ENGINE_X2000_LEFT
                val rightEngineType = if (reverse) CarriageType.CARRIAGE_ENGINE_X2000_LEFT else CarriageType.CARRIAGE_ENGINE_X2000_RIGHT

                val result: MutableList<DisplayableCarriage> = ArrayList(carriages.size + 2)
                result.addAll(carriages)

                // The lambda searches the current list on each call, so positions stay correct
                // after an engine has been inserted ahead of a carriage.
                val index = { id: String -> result.indexOfFirst { (it as? BookableCarriage)?.id == id } }

                // Example: with ids 1 to 8 in order, a left engine goes before 1 and then a right
                // engine goes after 8. Without a carriage 1, the list is returned with no engines.
                when (index("1")) {
                    -1 -> return ImmutableList.copyOf(result)
                     0 -> result.add(0, DummyCarriage(leftEngineType))
                        else -> result.add(index("1")+1, DummyCarriage(rightEngineType))
                }

                when (index("8")) {
                    -1 -> return ImmutableList.copyOf(result)
                    result.size-1 -> result.add(index("8")+1, DummyCarriage(rightEngineType))
                   else -> when (result.last()) {
                        DummyCarriage(rightEngineType) -> result.add(index("8")+1, DummyCarriage(rightEngineType))
                        else -> result.add(index("8"), DummyCarriage(leftEngineType))
                    }
                }
                return ImmutableList.copyOf(result)
            }
            return ImmutableList.copyOf(carriages)
        }

        /**
         * If all carriages share one train type, that type is returned; any mismatch gives
         * UNKNOWN, and UNKNOWN stays because it never equals a later real type. Empty input
         * throws.
         */
        @JvmStatic
        fun getTrainType(carriages: Iterable<DisplayableCarriage>) =
            carriages.asSequence().map { it.type.trainType }
                .reduce { used, nextType ->
                    when (used) {
                        nextType -> used
                        else     -> TrainType.UNKNOWN
                    }
                }
    }
}
