/*
 * Holds one transport's seat list as parsed by Moshi and exposes it directly as a List through
 * delegation. Selected seat numbers and seat traits are derived by comparing each sub-object's id
 * with the companion constants. Seat implements Parcelable by hand, so its write and read steps
 * must keep the same field order.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.util.toImmutableList
import com.squareup.moshi.Json

data class TransportSeats(
    val id: String,
    @Json(name = "seatModels")
    val seats: ImmutableList<Seat>,
) : List<TransportSeats.Seat> by seats {

    /**
     * Walks the seats in list order and keeps the placement numbers of those marked selected; it
     * is recomputed on every access.
     */
    val selectedSeatNumbers
        get() = asSequence()
            .filter(Seat::isSelected)
            .map(Seat::placementNumber)
            .toImmutableList()

    data class Seat(
        @Json(name = "selected")
        val isSelected: Boolean,
        val placementNumber: String,
        val characteristic: RequiredBasicObject,
        val direction: BasicObject,
        val orientation: RequiredBasicObject,
    ) : Parcelable {

        // Any direction id other than ID_DIRECTION_BACKWARDS, including an unknown one, counts as
        // facing forward.
        val isFacingForward get() = !isFacingBackwards
        val isFacingBackwards get() = direction.id == ID_DIRECTION_BACKWARDS
        val isTableSeat get() = characteristic.id == ID_CHARACTERISTIC_WITH_TABLE
        val isWindowSeat get() = orientation.id == ID_ORIENTATION_WINDOW

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            out: Parcel,
            flags: Int,
        ) {
            // A Boolean is written as the int 1 or 0; createFromParcel reads these fields back in
            // this same order.
            out.writeInt(if (isSelected) 1 else 0)
            out.writeString(placementNumber)
            characteristic.writeToParcel(out, flags)
            direction.writeToParcel(out, flags)
            orientation.writeToParcel(out, flags)
        }

        class Creator : Parcelable.Creator<Seat> {

            override fun createFromParcel(parcel: Parcel): Seat {
                // Reads fields in writeToParcel's order; a null placement number read here throws.
                return Seat(
                    isSelected = parcel.readInt() != 0,
                    placementNumber = parcel.readString()!!,
                    characteristic = RequiredBasicObject.CREATOR.createFromParcel(parcel),
                    direction = BasicObject.CREATOR.createFromParcel(parcel),
                    orientation = RequiredBasicObject.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<Seat?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Seat> = Creator()
        }
    }

    companion object {
        val ID_CHARACTERISTIC_WINDOW = "F"
        val ID_CHARACTERISTIC_WITH_TABLE = "BP"
        val ID_CHARACTERISTIC_WITHOUT_TABLE = "UB"
        val ID_DIRECTION_FORWARDS = "F"
        val ID_DIRECTION_BACKWARDS = "B"
        val ID_ORIENTATION_WINDOW = "F"
    }
}
