/*
 * Describes an option line with its category, component and variant fields, and writes the six
 * strings to a Parcel in declaration order and reads them back in that order.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class SJAPILostOption(
  val optionCategory: String,
  val componentNumber: String,
  val componentDescription: String,
  val componentSequenceNumber: String,
  val variantNumber: String,
  val variantDescription: String) : Parcelable {

  /**
   * This is a case-sensitive substring match, so "HOT_FOOD" and "FOOD_EXTRA" both count as food,
   * while "food" does not.
   */
  fun isFood(): Boolean {
    return optionCategory.contains("FOOD")
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(optionCategory)
    out.writeString(componentNumber)
    out.writeString(componentDescription)
    out.writeString(componentSequenceNumber)
    out.writeString(variantNumber)
    out.writeString(variantDescription)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<SJAPILostOption> = object : Parcelable.Creator<SJAPILostOption> {
      override fun createFromParcel(source: Parcel): SJAPILostOption {
        // The six strings are read in the order they were written. Each !! throws if a null was
        // parcelled in that position.
        return SJAPILostOption(
          source.readString()!!,
          source.readString()!!,
          source.readString()!!,
          source.readString()!!,
          source.readString()!!,
          source.readString()!!)
      }

      override fun newArray(size: Int): Array<SJAPILostOption?> {
        return arrayOfNulls(size)
      }
    }
  }
}
