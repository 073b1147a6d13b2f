/*
 * Holds the autoStart and collect tokens of a BankID login session so they can cross Android
 * Parcels. Both strings are written and read in the same order, so swapping either side swaps the
 * tokens.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class BankIDLoginSessionTokens(
    val autoStartToken: String,
    val collectToken: String
) : Parcelable {
    /**
     * A null string read here fails the non-null assertion and throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(autoStartToken)
        parcel.writeString(collectToken)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BankIDLoginSessionTokens> {
            override fun createFromParcel(parcel: Parcel) = BankIDLoginSessionTokens(parcel)

            override fun newArray(size: Int) = arrayOfNulls<BankIDLoginSessionTokens>(size)
        }
    }
}
