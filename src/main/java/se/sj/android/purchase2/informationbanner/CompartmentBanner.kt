/*
 * A banner for given compartment types, with an optional from/to window and a priority. It is made
 * Parcelable by hand. writeToParcel and CREATOR must handle the fields in the same order, because
 * the parcel has no field names. A null compartmentTypes list makes the round trip as null, and
 * LocalDateTime values go through Java serialization.
 */
package se.sj.android.purchase2.informationbanner

import android.os.Parcel
import android.os.Parcelable

import org.threeten.bp.LocalDateTime

data class CompartmentBanner(
  val compartmentTypes: List<String>?,
  val title: String,
  val message: String,
  val details: String,
  val from: LocalDateTime?,
  val to: LocalDateTime?,
  val priority: Int
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeStringList(compartmentTypes)
    dest.writeString(title)
    dest.writeString(message)
    dest.writeString(details)
    dest.writeSerializable(from)
    dest.writeSerializable(to)
    dest.writeInt(priority)
  }

  @Suppress("unused")
  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<CompartmentBanner> {
      // title, message and details are non-null here, and the readString()!! calls throw if the
      // parcel holds null for them.
      override fun createFromParcel(source: Parcel) = CompartmentBanner(
        source.createStringArrayList(),
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readSerializable() as LocalDateTime?,
        source.readSerializable() as LocalDateTime?,
        source.readInt()
      )

      override fun newArray(size: Int): Array<CompartmentBanner?> = arrayOfNulls(size)
    }
  }
}
