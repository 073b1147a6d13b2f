/*
 * Pairs a placement reservation type with an optional minimum placement price and parcels them in
 * a fixed order. The reservation type goes first, then an int presence flag, then the price only
 * when present; createFromParcel must read in exactly this order.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class SJAPISegmentPrice(
        val placementReservationType: SJAPIPlacementReservationType,
        /** the minimum price of reservations in this train. */
        val placementPrice: Price?,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        placementReservationType.writeToParcel(parcel, flags)
        // Flag 0 means no price follows, so the reader stops after the flag.
        if (placementPrice == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            placementPrice.writeToParcel(parcel, flags)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<SJAPISegmentPrice> = object : Parcelable.Creator<SJAPISegmentPrice> {

            // Arguments are evaluated left to right, so the reservation type is read before the
            // flag; a flag of 0 yields a null price with no further reads.
            override fun createFromParcel(parcel: Parcel) =
                SJAPISegmentPrice(SJAPIPlacementReservationType.CREATOR.createFromParcel(parcel), if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<SJAPISegmentPrice>(size)
        }
    }
}
