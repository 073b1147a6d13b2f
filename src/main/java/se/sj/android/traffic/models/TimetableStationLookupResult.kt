/*
 * Pairs a station lookup with cancellation flags for its two stops and parcels them, with the
 * lookup's fields written first and two ints after them.
 */
package se.sj.android.traffic.models

import android.os.Parcel
import android.os.Parcelable

data class TimetableStationLookupResult(
    val lookup: TimetableStationLookup,
    val departureCancelled: Boolean,
    val arrivalCancelled: Boolean,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<TimetableStationLookupResult> {

        override fun createFromParcel(parcel: Parcel): TimetableStationLookupResult {
            return TimetableStationLookupResult(
                TimetableStationLookup.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TimetableStationLookupResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The lookup is written inline rather than through writeParcelable, so createFromParcel
        // must read it first with the lookup's CREATOR; each boolean follows as 1 or 0.
        lookup.writeToParcel(dest, flags)
        dest.writeInt(if (departureCancelled) 1 else 0)
        dest.writeInt(if (arrivalCancelled) 1 else 0)
    }
}
