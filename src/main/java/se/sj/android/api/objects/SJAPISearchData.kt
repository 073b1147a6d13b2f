/*
 * Bundles a search's consumers, timetable token, string-keyed pricing tokens and both end
 * locations so they can cross a Parcel. writeToParcel and CREATOR.createFromParcel must walk the
 * fields in the same order (consumers, timetable token, pricing tokens, departure, arrival),
 * because the parcel stores no field names. The two collections go through SjParceler, whose
 * reader returns them untyped, so they are cast back.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import se.sj.android.util.SjParceler

data class SJAPISearchData(
  val consumers: ImmutableList<SJAPISearchDataConsumer>,
  val timetableToken: String,
  val pricingTokens: ImmutableMap<String, SJAPIPricingToken>,
  val departureLocation: RequiredBasicObject,
  val arrivalLocation: RequiredBasicObject,
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(SjParceler) { consumers.write(parcel, flags) }
    parcel.writeString(timetableToken)
    with(SjParceler) { pricingTokens.write(parcel, flags) }
    departureLocation.writeToParcel(parcel, flags)
    arrivalLocation.writeToParcel(parcel, flags)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<SJAPISearchData> {

      // SjParceler.create returns an untyped value and generic casts are erased, so a wrong
      // element type fails only later, where an element is used.
      @Suppress("UNCHECKED_CAST")
      override fun createFromParcel(parcel: Parcel) = SJAPISearchData(
        consumers = SjParceler.create(parcel) as ImmutableList<SJAPISearchDataConsumer>,
        timetableToken = parcel.readString()!!,
        pricingTokens = SjParceler.create(parcel) as ImmutableMap<String, SJAPIPricingToken>,
        departureLocation = RequiredBasicObject.CREATOR.createFromParcel(parcel),
        arrivalLocation = RequiredBasicObject.CREATOR.createFromParcel(parcel),
      )

      override fun newArray(size: Int) = arrayOfNulls<SJAPISearchData?>(size)

    }

    const val SALES_CATEGORY_STANDARD = "STANDARD"
    const val SALES_CATEGORY_STANDARD_PLUS = "STANDARD_EXTENDED"
    const val SALES_CATEGORY_COMFORT = "COMFORT"

    const val PRICING_TOKEN_KEY_STANDARD = "STANDARD"
    const val PRICING_TOKEN_KEY_POINTS = "POINTS"

  }
}
