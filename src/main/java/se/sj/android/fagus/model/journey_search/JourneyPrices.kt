/*
 * Holds the amounts of a journey booking (fee, reprice, original, current, total to pay and
 * refund), each nullable, and parcels them between Android components. The six fields are written
 * and read in one fixed order, and preview fills them all with sample prices.
 */
package se.sj.android.fagus.model.journey_search

import android.os.Parcel
import android.os.Parcelable

import se.sj.android.fagus.model.shared.Price

data class JourneyPrices(
    val feeAmount: Price?,
    val repriceAmount: Price?,
    val originalPrice: Price?,
    val price: Price?,
    val totalPriceToBePaid: Price?,
    val refundAmount: Price?,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel reads by position, so reordering these writes or the constructor
        // parameters without the other would swap amounts; nulls survive as null.
        dest.writeParcelable(feeAmount, flags)
        dest.writeParcelable(repriceAmount, flags)
        dest.writeParcelable(originalPrice, flags)
        dest.writeParcelable(price, flags)
        dest.writeParcelable(totalPriceToBePaid, flags)
        dest.writeParcelable(refundAmount, flags)
    }

    companion object CREATOR : Parcelable.Creator<JourneyPrices> {
        /**
         * Each read passes this class's class loader so the nested Price class can be loaded.
         */
        override fun createFromParcel(parcel: Parcel) = JourneyPrices(
            parcel.readParcelable(JourneyPrices::class.java.classLoader),
            parcel.readParcelable(JourneyPrices::class.java.classLoader),
            parcel.readParcelable(JourneyPrices::class.java.classLoader),
            parcel.readParcelable(JourneyPrices::class.java.classLoader),
            parcel.readParcelable(JourneyPrices::class.java.classLoader),
            parcel.readParcelable(JourneyPrices::class.java.classLoader),
        )

        override fun newArray(size: Int): Array<JourneyPrices?> {
            return arrayOfNulls(size)
        }

        fun preview(): JourneyPrices {
            // Six separate Price.preview calls, one per field, so the sample has no nulls.
            val feeAmount: Price = Price.preview()
            val repriceAmount: Price = Price.preview()
            val originalPrice: Price = Price.preview()
            val price: Price = Price.preview()
            val totalPriceToBePaid: Price = Price.preview()
            val refundAmount: Price = Price.preview()
            return JourneyPrices(feeAmount, repriceAmount, originalPrice, price, totalPriceToBePaid, refundAmount)
        }
    }
}
