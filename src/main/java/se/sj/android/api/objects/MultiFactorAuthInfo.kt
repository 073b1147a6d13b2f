/*
 * Carries the multi-factor authentication state through an Android Parcel. writeToParcel and
 * CREATOR must handle the same five values in the same order. Booleans are stored as the ints 1
 * and 0, and the phone number may be null.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class MultiFactorAuthInfo(

  val mfaToken: String,

  val phoneNumberUpdateRequired: Boolean,

  val phoneNumberUpdatePossible: Boolean,

  val oneTimePasswordRequired: Boolean,

  val maskedPhoneNumber: String?
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(mfaToken)
    parcel.writeInt(if (phoneNumberUpdateRequired) 1 else 0)
    parcel.writeInt(if (phoneNumberUpdatePossible) 1 else 0)
    parcel.writeInt(if (oneTimePasswordRequired) 1 else 0)
    parcel.writeString(maskedPhoneNumber)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<MultiFactorAuthInfo> {
      // The !! throws if a null string was read for mfaToken. When reading, any nonzero int counts
      // as true, not only 1.
      override fun createFromParcel(parcel: Parcel) =
        MultiFactorAuthInfo(
          mfaToken = parcel.readString()!!,
          phoneNumberUpdateRequired = parcel.readInt() != 0,
          phoneNumberUpdatePossible = parcel.readInt() != 0,
          oneTimePasswordRequired = parcel.readInt() != 0,
          maskedPhoneNumber = parcel.readString()
        )

      override fun newArray(size: Int) = arrayOfNulls<MultiFactorAuthInfo>(size)
    }
  }
}
