/*
 * Holds the input for the confirm-phone screen and writes it to a Parcel by hand. The read order
 * in createFromParcel must match the write order in writeToParcel exactly.
 */
package se.sj.android.features.login.confirmphone

import android.os.Parcel
import android.os.Parcelable

data class ConfirmPhoneParameter(
    val currentPhoneNumber: String?,
    val allowChangePhoneWithoutContactingCustomerService: Boolean,
    val mfaToken: String,
    val username: String,
    val password: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(currentPhoneNumber)
            // The Boolean is stored as an int, and any nonzero value reads back as true.
            writeInt(if (allowChangePhoneWithoutContactingCustomerService) 1 else 0)
            writeString(mfaToken)
            writeString(username)
            writeString(password)
        }
    }

    companion object CREATOR : Parcelable.Creator<ConfirmPhoneParameter> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            ConfirmPhoneParameter(
                currentPhoneNumber = readString(),
                allowChangePhoneWithoutContactingCustomerService = readInt() != 0,
                mfaToken = readString()!!,
                username = readString()!!,
                password = readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ConfirmPhoneParameter?> = arrayOfNulls(size)
    }
}
