package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

/**
 * A data class that represents data for prices in SJ API results.
 *
 * The prices can be missing if they are not available.
 *
 */
data class SJAPIClassPrice(
        @Json(name = "FIX") val fix: SJAPIPriceInformation?,
        @Json(name = "FLEX") val flex: SJAPIPriceInformation?,
        @Json(name = "FULL") val full: SJAPIPriceInformation?
) : Parcelable {
    /**
     * The cheapest price information, preferring the higher fare flexibility when prices are equal.
     */
    val cheapestPriceInformation: SJAPIPriceInformation?
        get() {
            val fullPrice = full?.price
            val flexPrice = flex?.price
            val fixPrice = fix?.price

            // The branches run from most to least flexible, so a tie goes to the more flexible
            // fare. With FULL 100, FLEX 100 and FIX 80 the result is FIX. With FULL 100, FLEX 100
            // and no FIX price, the result is FULL. An option whose price is null is never chosen.
            return when {
                // FULL when it is not more expensive than any of the other options
                fullPrice != null
                        && (flexPrice == null || fullPrice <= flexPrice)
                        && (fixPrice == null || fullPrice <= fixPrice) -> full

                // FLEX when it is not more expensive than FIX
                flexPrice != null
                        && (fixPrice == null || flexPrice <= fixPrice) -> flex

                // Otherwise FIX, if it has a price
                fixPrice != null -> fix

                else -> null
            }
        }

    /**
     * Returns the price of the cheapest available [SJAPIPriceInformation].
     */
    val cheapestPrice: Price?
        get() = cheapestPriceInformation?.price

    /**
     * Whether any of the price informations is affected by a promotion.
     */
    val isAffectedByPromotion: Boolean
        get() = fix?.isAffectedByPromotion ?: false || flex?.isAffectedByPromotion ?: false || full?.isAffectedByPromotion ?: false

    /**
     * Whether any of the price informations is affected by a company contract.
     */
    val isAffectedByCompanyContract: Boolean
        get() = fix?.isAffectedByCompanyContract ?: false || flex?.isAffectedByCompanyContract ?: false || full?.isAffectedByCompanyContract ?: false

    /**
     * This is true only when at least one fare has a price and every fare is absent, has no price,
     * or is sold out. If no fare has a price at all, the result is false rather than true.
     */
    val isSoldOut: Boolean
        get() = priceExists && (fix == null || !fix.priceExists || fix.isSoldOut) && (flex == null || !flex.priceExists || flex.isSoldOut) && (full == null || !full.priceExists || full.isSoldOut)

    /**
     * The search checks FULL, then FLEX, then FIX, so the most flexible free fare wins when
     * several are free.
     */
    fun getFastTrackPriceInformation(): SJAPIPriceInformation? = when {
        full != null && full.isFastTrack() -> full
        flex != null && flex.isFastTrack() -> flex
        fix != null && fix.isFastTrack() -> fix
        else -> null
    }

    fun getFastTrackPrice(): Price? = getFastTrackPriceInformation()?.price

    /**
     * This is false when no fare is free. It is also false when the free fare's price is null.
     */
    val isFastTrack: Boolean
        get() = getFastTrackPrice()?.isFree ?: false

    val hasLastMinutePrice: Boolean
        get() = fix?.isLastMinute ?: false || flex?.isLastMinute ?: false || full?.isLastMinute ?: false

    val hasFamilyDiscount: Boolean
        get() = fix?.hasFamilyDiscount ?: false || flex?.hasFamilyDiscount ?: false || full?.hasFamilyDiscount ?: false

    val hasLoyaltyCampaignEarning: Boolean
        get() = fix?.hasLoyaltyCampaignEarning ?: false || flex?.hasLoyaltyCampaignEarning ?: false || full?.hasLoyaltyCampaignEarning ?: false

    val hasPrices: Boolean
        get() = fix?.hasPrice ?: false || flex?.hasPrice ?: false || full?.hasPrice ?: false

    val priceExists: Boolean
        get() = fix?.priceExists ?: false || flex?.priceExists ?: false || full?.priceExists ?: false

    val hasPointPrices: Boolean
        get() = fix?.isPointPrice ?: false || flex?.isPointPrice ?: false || full?.isPointPrice ?: false

    val hasNonFullFlexibility: Boolean
        get() = fix?.hasPrice ?: false || flex?.hasPrice ?: false

    /**
     * Returns a price information with the given [SJAPIPriceInformation.priceToken].
     *
     * Returns null if no match is found.
     */
    operator fun get(priceToken: String): SJAPIPriceInformation? = when (priceToken) {
        // If two fares share a token, the first match in FIX, FLEX, FULL order is returned. The
        // argument is a non-null String, so an absent fare or a null token never matches.
        fix?.priceToken -> fix
        flex?.priceToken -> flex
        full?.priceToken -> full
        else -> null
    }

    /**
     * A null token cannot equal the non-null argument, so absent fares and null tokens never count
     * as a match.
     */
    operator fun contains(priceToken: String): Boolean = when (priceToken) {
        fix?.priceToken, flex?.priceToken, full?.priceToken -> true
        else -> false
    }

    /**
     * Returns the [SJAPIPriceInformation] that matches the given [SJAPISalesCategory].
     */
    fun getPriceInformation(salesCategory: SJAPISalesCategory): SJAPIPriceInformation? = when (salesCategory.flexibility) {
        "FIX" -> fix
        "FLEX" -> flex
        "FULL" -> full
        else -> null
    }

    companion object {
        /**
         * A fare counts as fast track only if its price exists and is free. A null price counts as
         * not free.
         */
        private fun SJAPIPriceInformation.isFastTrack() = priceExists && price?.isFree ?: false

        @JvmField val CREATOR: Parcelable.Creator<SJAPIClassPrice> = object : Parcelable.Creator<SJAPIClassPrice> {
            override fun createFromParcel(parcel: Parcel): SJAPIClassPrice {
                // The three fares are read as FIX, FLEX, FULL, each behind a 0 or 1 presence flag.
                // This must mirror writeToParcel exactly, or every later read gets the wrong
                // bytes.
                return SJAPIClassPrice(
                        if (parcel.readInt() == 0) null else SJAPIPriceInformation.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else SJAPIPriceInformation.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else SJAPIPriceInformation.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<SJAPIClassPrice?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order FIX, FLEX, FULL is what CREATOR expects. Reordering these blocks would swap
     * fares on restore.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (fix == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fix.writeToParcel(parcel, flags)
        }
        if (flex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            flex.writeToParcel(parcel, flags)
        }
        if (full == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            full.writeToParcel(parcel, flags)
        }
    }
}
