/*
 * Carries the passenger list id and the travel pass search offers id between Android components as
 * a Parcelable.
 */
package se.sj.android.purchase.travel_pass.search

import android.os.Parcel
import android.os.Parcelable

data class InitSearchTravelPassResult(
  val passengerListId: String,
  val travelPassSearchOffersId: String,
) : Parcelable {
  /**
   * Writes the two ids in a fixed order; createFromParcel must read them back in exactly this
   * order or the fields swap.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(passengerListId)
    dest.writeString(travelPassSearchOffersId)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<InitSearchTravelPassResult> {
    /**
     * A null string read here throws, since both ids are non-null.
     */
    override fun createFromParcel(parcel: Parcel): InitSearchTravelPassResult = InitSearchTravelPassResult(
      passengerListId = parcel.readString()!!,
      travelPassSearchOffersId = parcel.readString()!!,
    )

    override fun newArray(size: Int): Array<InitSearchTravelPassResult?> = arrayOfNulls(size)
  }
}
