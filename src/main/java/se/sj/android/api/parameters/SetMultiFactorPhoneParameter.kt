/*
 * Carries the mobile phone number for multi-factor setup and lets it cross an Android Parcel as a
 * single string.
 */
package se.sj.android.api.parameters

import android.os.Parcel
import android.os.Parcelable

data class SetMultiFactorPhoneParameter(val mobilePhoneNumber: String) : Parcelable {

    /**
     * The non-null assertion throws if the Parcel holds a null string where the number should be.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobilePhoneNumber)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SetMultiFactorPhoneParameter> {
            override fun createFromParcel(parcel: Parcel) = SetMultiFactorPhoneParameter(parcel)

            override fun newArray(size: Int): Array<SetMultiFactorPhoneParameter?> = arrayOfNulls(size)
        }
    }

}
