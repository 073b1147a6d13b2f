/*
 * Carries a passenger list id and a travel pass search offers id and implements Parcelable by
 * hand. writeToParcel writes the two strings in field order, and CREATOR reads them back in that
 * same order.
 */
package com.melsanor.travel_pass.search

import android.os.Parcel
import android.os.Parcelable

data class InitSearchTravelPassResult(
    val passengerListId: String,
    val travelPassSearchOffersId: String,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InitSearchTravelPassResult> =
            object : Parcelable.Creator<InitSearchTravelPassResult> {
                // The read order must match writeToParcel, and reading a null string throws
                // NullPointerException.
                override fun createFromParcel(parcel: Parcel) = InitSearchTravelPassResult(
                    passengerListId =
                    parcel.readString()!!,
                    travelPassSearchOffersId = parcel.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<InitSearchTravelPassResult?>(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(passengerListId)
        parcel.writeString(travelPassSearchOffersId)
    }
}
