/*
 * Carries a service identifier and a flag for whether a gender type is required, parceled as a
 * string and then an int.
 */
package se.sj.android.fagus.model.journey_search

import android.os.Parcel
import android.os.Parcelable

data class OfferInformation(
    val serviceIdentifier: String,
    val genderTypeRequired: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(serviceIdentifier)
        dest.writeInt(if (genderTypeRequired) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<OfferInformation> {
        /**
         * The !! throws if the parcel held a null string; any nonzero int reads back as true.
         */
        override fun createFromParcel(parcel: Parcel) = OfferInformation(
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<OfferInformation?> {
            return arrayOfNulls(size)
        }
    }
}
