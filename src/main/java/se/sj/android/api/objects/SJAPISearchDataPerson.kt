/*
 * Holds a person's optional name and id for parcelling. The name is preceded by an Int flag, 0
 * when null, which createFromParcel checks before reading a Name; the id follows it directly.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class SJAPISearchDataPerson(
  val personName: Name?,
  val id: String?,
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (personName == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      personName.writeToParcel(parcel, flags)
    }
    // writeString handles a null id, so it needs no flag.
    parcel.writeString(id)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<SJAPISearchDataPerson> {
      override fun createFromParcel(parcel: Parcel) = SJAPISearchDataPerson(
        personName = if (parcel.readInt() == 0) null else Name.CREATOR.createFromParcel(
          parcel,
        ),
        id = parcel.readString(),
      )

      override fun newArray(size: Int) = arrayOfNulls<SJAPISearchDataPerson?>(size)
    }
  }
}
