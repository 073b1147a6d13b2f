/*
 * Carries an itinerary's per-segment prices keyed by string, an anonymous price category key and a
 * total price, and copies them through a Parcel. Fields are written and read in one fixed order:
 * map, then key, then price.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

import com.melsanor.apputils.common.collect.ImmutableMap

import se.sj.android.util.SjParceler

data class SJAPIItineraryPrice(
        val segmentPrices: ImmutableMap<String, SJAPISegmentPrice>,
        val anonymousPriceCategoryKey: String,
        val itineraryPrice: Price
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(SjParceler) { segmentPrices.write(parcel, flags) }
        parcel.writeString(anonymousPriceCategoryKey)
        itineraryPrice.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<SJAPIItineraryPrice> {
        /**
         * The map comes back untyped from SjParceler, so it is cast unchecked to its key and value
         * types.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = SJAPIItineraryPrice(
                SjParceler.create(parcel) as ImmutableMap<String, SJAPISegmentPrice>,
                parcel.readString()!!,
                Price.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<SJAPIItineraryPrice?> = arrayOfNulls(size)
    }

    /**
     * Returns true if the [anonymousPriceCategoryKey] contains "074".
     */
    val hasSjPriceCategoryKey: Boolean
        get() = anonymousPriceCategoryKey.contains("074")
}
