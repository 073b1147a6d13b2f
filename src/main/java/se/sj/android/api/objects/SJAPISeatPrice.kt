package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/** A representation of all different prices for a seat category in a train. */
data class SJAPISeatPrice(
        /** Information about the price of a seat in comfort class. */
        @Json(name = "COMFORT") val comfort: SJAPIClassPrice,
        /** Information about the price of a seat in standard class. */
        @Json(name = "STANDARD") val standard: SJAPIClassPrice,
        /** Information about the price of a seat in standard plus class. */
        @Json(name = "STANDARD_EXTENDED") val standardPlus: SJAPIClassPrice?,
) : Parcelable {

    /**
     * standardPlus is optional, so a null standardPlus counts as false in this and the other
     * any-class checks.
     */
    val isFastTrack get() = standard.isFastTrack || standardPlus?.isFastTrack == true || comfort.isFastTrack

    val isAffectedByPromotion get() = comfort.isAffectedByPromotion || standardPlus?.isAffectedByPromotion == true || standard.isAffectedByPromotion

    val isDiscounted get() = isAffectedByCompanyContract || isAffectedByPromotion

    val isAffectedByCompanyContract get() = comfort.isAffectedByCompanyContract || standardPlus?.isAffectedByCompanyContract == true || standard.isAffectedByCompanyContract

    /**
     * Gets the [cheapest price][SJAPIClassPrice.cheapestPrice] between [comfort] and [standard].
     *
     * @return The lowest of [comfort] and [standard]. If price is missing in any [SJAPIClassPrice]
     * these will be treated as the others value. Return `null` if both these values are `null`.
     */
    val cheapest: Price? get() {
        val comfortPrice = comfort.cheapestPrice
        val standardPrice = standard.cheapestPrice
        // A missing comfort price yields the standard price as is, and a missing standard price
        // yields the comfort price, so null comes back only when both are null.
        return if (comfortPrice == null) standardPrice else standardPrice?.let { minOf(comfortPrice, it) } ?: comfortPrice
    }

    val hasPrices get() = comfort.hasPrices || standardPlus?.hasPrices == true || standard.hasPrices

    val hasPointPrices get() = comfort.hasPointPrices || standardPlus?.hasPointPrices == true || standard.hasPointPrices

    /**
     * Indicates whether some combination of prices and classes for this train doesn't have full
     * flexibility. This is shown in the app when the user has one or more vouchers that don't have
     * enough credit for the ticket. When that happens, the user can only use a ticket type which is
     * non-refundable and non-changeable.
     */
    val hasNonFullFlexibility get() = comfort.hasNonFullFlexibility || standardPlus?.hasNonFullFlexibility == true || standard.hasNonFullFlexibility

    /** Checks if any class contains a last minute price */
    val includesLastMinutePrice get() = standard.hasLastMinutePrice || standardPlus?.hasLastMinutePrice == true || comfort.hasLastMinutePrice

    val hasLoyaltyCampaignEarning get() = standard.hasLoyaltyCampaignEarning || standardPlus?.hasLoyaltyCampaignEarning == true || comfort.hasLoyaltyCampaignEarning

    /** Checks if any class prices are affected by any family discount */
    val hasFamilyDiscount get() = standard.hasFamilyDiscount || standardPlus?.hasFamilyDiscount == true || comfort.hasFamilyDiscount

    fun getPriceInformation(salesCategory: SJAPISalesCategory): SJAPIPriceInformation? {
        // Only seat sales categories are accepted; any other category throws
        // IllegalArgumentException.
        require(salesCategory.isSeat)
        // A missing class type becomes an empty string and, like any unknown type, yields null.
        return when (salesCategory.classType.orEmpty()) {
            "COMFORT" -> comfort.getPriceInformation(salesCategory)
            "STANDARD" -> standard.getPriceInformation(salesCategory)
            "STANDARD_EXTENDED" -> standardPlus?.getPriceInformation(salesCategory)
            else -> null
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        comfort.writeToParcel(parcel, flags)
        standard.writeToParcel(parcel, flags)
        // The int flag written before standardPlus tells createFromParcel whether a class price
        // follows; 0 means none was written.
        if (standardPlus == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            standardPlus.writeToParcel(parcel, flags)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<SJAPISeatPrice> = object : Parcelable.Creator<SJAPISeatPrice> {

            override fun createFromParcel(parcel: Parcel): SJAPISeatPrice {
                // Fields are read in the order writeToParcel wrote them: comfort, standard, then
                // the flag and the optional standardPlus. Changing one order without the other
                // misreads the parcel.
                return SJAPISeatPrice(
                        comfort = SJAPIClassPrice.CREATOR.createFromParcel(parcel),
                        standard = SJAPIClassPrice.CREATOR.createFromParcel(parcel),
                        standardPlus = if (parcel.readInt() == 0) null else SJAPIClassPrice.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<SJAPISeatPrice>(size)
        }
    }
}
