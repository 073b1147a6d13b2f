/*
 * Summary of a credit card as id, type and masked number that travels through Android Parcels.
 * CREATOR reads the parcel inline, with no secondary constructor.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class BasicCreditCard(
    val id: String,
    val type: String,
    val maskedNumber: String
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(maskedNumber)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<BasicCreditCard> {
            // Reads the three strings in the order writeToParcel wrote them. Any null fails its
            // assertion and throws.
            override fun createFromParcel(parcel: Parcel) = BasicCreditCard(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<BasicCreditCard>(size)
        }
    }
}
