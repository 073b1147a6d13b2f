/*
 * Carries the search screen's input, an optional current address and a required journey id, across
 * a Parcel. The write and read must keep the same field order, currentAddress then journeyId.
 */
package se.sj.android.connectionguide.to.search

import android.os.Parcel
import android.os.Parcelable

internal class SearchAddressParameter(
    val currentAddress: String?,
    val journeyId: String,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currentAddress)
        parcel.writeString(journeyId)
    }

    internal class Creator : Parcelable.Creator<SearchAddressParameter> {
        override fun createFromParcel(parcel: Parcel) =
            SearchAddressParameter(parcel.readString(), parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<SearchAddressParameter>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchAddressParameter> = Creator()
    }
}
