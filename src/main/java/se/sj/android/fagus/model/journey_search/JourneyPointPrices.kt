/*
 * Holds a journey's current and original prices in both points and money, each possibly null, and
 * moves them through a Parcel between Android components. Writing and reading follow one fixed
 * field order, and preview supplies a fully populated sample.
 */
package se.sj.android.fagus.model.journey_search

import android.os.Parcel
import android.os.Parcelable

import se.sj.android.fagus.model.shared.PointPrice
import se.sj.android.fagus.model.shared.Price

data class JourneyPointPrices(
    val pointPrice: PointPrice?,
    val originalPointPrice: PointPrice?,
    val price: Price?,
    val originalPrice: Price?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The read order in createFromParcel must match this write order; a null field is written
        // as a null marker and read back as null.
        dest.writeParcelable(pointPrice, flags)
        dest.writeParcelable(originalPointPrice, flags)
        dest.writeParcelable(price, flags)
        dest.writeParcelable(originalPrice, flags)
    }

    companion object CREATOR : Parcelable.Creator<JourneyPointPrices> {
        override fun createFromParcel(parcel: Parcel) = JourneyPointPrices(
            parcel.readParcelable(JourneyPointPrices::class.java.classLoader),
            parcel.readParcelable(JourneyPointPrices::class.java.classLoader),
            parcel.readParcelable(JourneyPointPrices::class.java.classLoader),
            parcel.readParcelable(JourneyPointPrices::class.java.classLoader),
        )

        override fun newArray(size: Int): Array<JourneyPointPrices?> {
            return arrayOfNulls(size)
        }

        /**
         * Every field gets its own sample from PointPrice.preview or Price.preview, so none is
         * null.
         */
        fun preview(): JourneyPointPrices {
            val pointPrice: PointPrice = PointPrice.preview()
            val originalPointPrice: PointPrice = PointPrice.preview()
            val originalPrice: Price = Price.preview()
            val price: Price = Price.preview()
            return JourneyPointPrices(pointPrice, originalPointPrice, price, originalPrice)
        }
    }
}
