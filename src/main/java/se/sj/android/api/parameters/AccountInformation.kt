/*
 * Carries an email and password as a Parcelable so they can pass through Android Parcels, writing
 * and reading both strings in the same fixed order.
 */
package se.sj.android.api.parameters

import android.os.Parcel
import android.os.Parcelable

data class AccountInformation(
    val email: String,
    val password: String
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes email first and password second; createFromParcel reads them back in that order, so
     * swapping either side would exchange the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(email)
        writeString(password)
    }

    companion object CREATOR : Parcelable.Creator<AccountInformation> {
        /**
         * The !! assertions throw if a null string sits at either position, so a parcel written
         * with a null field cannot be restored.
         */
        override fun createFromParcel(parcel: Parcel) = AccountInformation(
            email = parcel.readString()!!,
            password = parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<AccountInformation>(size)
    }
}
