/*
 * Carries a person's name and an optional email and phone number between Android components,
 * writing and reading them through a Parcel by hand.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class SJAPIContactInformation(
  val personName: Name,
  val email: String?,
  val phoneNumber: String?,
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Write order must match the read order in CREATOR. The name goes first, through its own
   * writeToParcel.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    personName.writeToParcel(parcel, flags)
    parcel.writeString(email)
    parcel.writeString(phoneNumber)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<SJAPIContactInformation> {
      override fun createFromParcel(parcel: Parcel) = SJAPIContactInformation(
        personName = Name.CREATOR.createFromParcel(parcel),
        email = parcel.readString(),
        phoneNumber = parcel.readString(),
      )

      override fun newArray(size: Int) = arrayOfNulls<SJAPIContactInformation>(size)
    }
  }
}
