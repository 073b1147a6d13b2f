/*
 * Holds a one-time password as a Parcelable so it can travel between Android components, and the
 * parcel holds only that one string.
 */
package se.sj.android.api.parameters

import android.os.Parcel
import android.os.Parcelable

/**
 * Required parameters needed to generate a user token with MFA.
 */
data class MultiFactorUserTokenParameter(
        val oneTimePassword: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(oneTimePassword)
    }

    companion object CREATOR : Parcelable.Creator<MultiFactorUserTokenParameter> {
        override fun createFromParcel(source: Parcel): MultiFactorUserTokenParameter {
            // Throws if the parcel holds a null string where the password is expected.
            return MultiFactorUserTokenParameter(
                    source.readString()!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<MultiFactorUserTokenParameter>(size)
    }
}
