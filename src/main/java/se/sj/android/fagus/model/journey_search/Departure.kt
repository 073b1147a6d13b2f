/*
 * Carries one journey search result (its stations, times, legs, direction, producer and why it may
 * be unavailable) and moves it between Android components by writing it to a Parcel and reading it
 * back. writeToParcel and Creator.createFromParcel form a pair that must read the fields in
 * exactly the order they were written. Legs and unavailable reasons go into the parcel through
 * their own parcel code. The preview factory builds a sample Departure from a list of legs.
 */
package se.sj.android.fagus.model.journey_search

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime
import se.sj.android.fagus.model.shared.Producer
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.fagus.model.shared.Station

data class Departure(
    val id: String,
    val origin: Station,
    val destination: Station,
    val numberOfChanges: Int,
    val legs: List<DepartureLeg>,
    val departureTime: LocalDateTime,
    val arrivalTime: LocalDateTime,
    val duration: String,
    val direction: SearchJourneyDirection,
    val unavailableReasons: List<UnavailableReason>?,
    val producer: Producer,
    val isCoveredByResplus: Boolean,
) : Parcelable {

    // Derived from the legs, so it is not written to the parcel.
    val isNightTrain: Boolean = legs.any { it.isNightTrain }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each field is written in the order Creator.createFromParcel reads it back, so adding or
     * moving a field means changing both methods together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeParcelable(origin, flags)
            writeParcelable(destination, flags)
            writeInt(numberOfChanges)
            // The leg count is written before the legs so the reader knows how many DepartureLeg
            // records to take from the parcel.
            legs.let { legs ->
                writeInt(legs.size)
                legs.forEach { it.writeToParcel(dest, flags) }
            }
            writeSerializable(departureTime)
            writeSerializable(arrivalTime)
            writeString(duration)
            writeParcelable(direction, flags)
            // A 0/1 flag comes before the list so null and empty can be told apart: null writes
            // only 0, while an empty list writes 1 and then a size of 0.
            unavailableReasons.let { unavailableReasons ->
                if (unavailableReasons == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(unavailableReasons.size)
                    unavailableReasons.forEach { it.writeToParcel(dest, flags) }
                }
            }
            // Producer is stored by its enum name and read back with valueOf, so renaming a
            // constant makes valueOf throw on data written under the old name.
            writeString(producer.name)
            // The reader treats any nonzero int as true.
            writeInt(if (isCoveredByResplus) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<Departure> {
        override fun createFromParcel(source: Parcel): Departure {
            return Departure(
                source.readString()!!,
                source.readParcelable(Departure::class.java.classLoader)!!,
                source.readParcelable(Departure::class.java.classLoader)!!,
                source.readInt(),
                source.readInt().let { size ->
                    (0 until size).map { DepartureLeg.CREATOR.createFromParcel(source) }
                },
                source.readSerializable() as LocalDateTime,
                source.readSerializable() as LocalDateTime,
                source.readString()!!,
                source.readParcelable(Departure::class.java.classLoader)!!,
                source.readInt().let { hasUnavailableReasons ->
                    if (hasUnavailableReasons == 0) {
                        null
                    } else {
                        source.readInt().let { size ->
                            (0 until size).map { parcelableCreator<UnavailableReason>().createFromParcel(source) }
                        }
                    }
                },
                Producer.valueOf(source.readString()!!),
                (source.readInt() != 0),
            )
        }

        override fun newArray(size: Int): Array<Departure?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Departure> = Creator()

        /**
         * The id is the offset as text, and the origin and departure come from the first leg while
         * the destination and arrival come from the last. Changes are legs.size - 1, so three legs
         * give two changes. An empty legs list makes first() throw.
         */
        fun preview(departureOffsetHours: Long = 0,
                    legs: List<DepartureLeg> = DepartureLeg.previewLegs(departureOffsetHours)): Departure {
            return Departure(departureOffsetHours.toString(),
                             legs.first().origin,
                             legs.last().destination,
                             legs.size - 1,
                             legs,
                             legs.first().departureTime,
                             legs.last().arrivalTime,
                             "-",
                             SearchJourneyDirection.OUTBOUND,
                             listOf(UnavailableReason.preview()),
                             Producer.SJ_AND_OTHER,
                             false)
        }
    }
}
