/*
 * Carries a carriage identifier and its blocked seat numbers across Android parcels. writeToParcel
 * writes the identifier and then the list, and Creator reads them back in that same order; CREATOR
 * is the static field Android looks up to rebuild instances.
 */
package se.sj.android.api

import android.os.Parcel
import android.os.Parcelable

class CarriageBlockedSeats(
    val identifier: String,
    val blockedSeatNumbers: List<String>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeString(identifier)
        out.writeStringList(blockedSeatNumbers)
    }

    class Creator : Parcelable.Creator<CarriageBlockedSeats> {
        override fun createFromParcel(parcel: Parcel): CarriageBlockedSeats {
            // The non-null assertions throw if the parcel holds null at either position.
            return CarriageBlockedSeats(
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<CarriageBlockedSeats?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CarriageBlockedSeats> = Creator()
    }
}
