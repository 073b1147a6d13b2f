/*
 * Describes one traveller in search data, with an optional person, category, age and loyalty id.
 * Each nullable object or Int is written as an Int flag, 0 for null and 1 for present, followed by
 * its value. createFromParcel reads the flags back in the same order.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class SJAPISearchDataConsumer(
  val personCustomer: SJAPISearchDataPerson?,
  val consumerCategory: BasicObject?,
  val selectedAge: Int?,
  val loyaltyId: String?,
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // For example, no person, a category and age 30 write 0, 1, the category, 1, 30.
    if (personCustomer == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      personCustomer.writeToParcel(parcel, flags)
    }

    if (consumerCategory == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      consumerCategory.writeToParcel(parcel, flags)
    }

    if (selectedAge == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(selectedAge)
    }

    // writeString stores null itself, so the String needs no flag.
    parcel.writeString(loyaltyId)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<SJAPISearchDataConsumer> {
      override fun createFromParcel(parcel: Parcel) = SJAPISearchDataConsumer(
        personCustomer = if (parcel.readInt() == 0) null else SJAPISearchDataPerson.CREATOR.createFromParcel(
          parcel,
        ),
        consumerCategory = if (parcel.readInt() == 0) null else BasicObject.CREATOR.createFromParcel(
          parcel,
        ),
        selectedAge = if (parcel.readInt() == 0) null else parcel.readInt(),
        loyaltyId = parcel.readString(),
      )

      override fun newArray(size: Int) = arrayOfNulls<SJAPISearchDataConsumer?>(size)
    }
  }
}
