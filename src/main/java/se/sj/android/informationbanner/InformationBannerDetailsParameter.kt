/*
 * Carries the markdown details and analytics label inside a Bundle through a hand-written
 * Parcelable. writeToParcel writes details and then analyticsLabel, and Creator reads them back in
 * the same order. A new field must go at the same position in both.
 */
package se.sj.android.informationbanner

import android.os.Parcel
import android.os.Parcelable

data class InformationBannerDetailsParameter(val details: String, val analyticsLabel: String) :
  Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(details)
    dest.writeString(analyticsLabel)
  }

  class Creator : Parcelable.Creator<InformationBannerDetailsParameter> {
    override fun createFromParcel(parcel: Parcel): InformationBannerDetailsParameter =
      InformationBannerDetailsParameter(
        details = parcel.readString()!!,
        analyticsLabel = parcel.readString()!!,
      )

    override fun newArray(i: Int): Array<InformationBannerDetailsParameter?> =
      arrayOfNulls(i)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<InformationBannerDetailsParameter> = Creator()
  }
}
