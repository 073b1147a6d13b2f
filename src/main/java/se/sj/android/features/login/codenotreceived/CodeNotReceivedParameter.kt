/*
 * Parcelable holder for the MFA token, passed both as an activity extra and as a fragment
 * argument. It writes and reads exactly one string, in the same order.
 */
package se.sj.android.features.login.codenotreceived

import android.os.Parcel
import android.os.Parcelable

data class CodeNotReceivedParameter(
    val mfaToken: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mfaToken)
    }

    companion object CREATOR : Parcelable.Creator<CodeNotReceivedParameter> {
        /**
         * The read asserts non-null, which holds for parcels made by writeToParcel because
         * mfaToken is non-null.
         */
        override fun createFromParcel(parcel: Parcel) = CodeNotReceivedParameter(
            mfaToken = parcel.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<CodeNotReceivedParameter?>(size)
    }
}
