/*
 * Holds one priced offer for a sales category, with the journey price and compartment placement as
 * optional parts, and derives display and selection flags from them. Most flags read the journey
 * price and fall back to false or zero when it is absent. Sold-out prices are hidden through
 * price, and the discount and points checks all depend on that. Parceling writes each nullable
 * part behind an int presence flag, and createFromParcel must read the fields in exactly the same
 * order.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.Json
import kotlinx.parcelize.parcelableCreator

data class SJAPIPriceInformation(
    val priceToken: String?,
    val salesCategory: SJAPISalesCategory,
    @Json(name = "journeyPriceDescription")
    val journeyPrice: SJAPIJourneyPriceDescription?,
    val compartmentPlacementProperties: SJAPICompartmentPlacementProperties?,
) : Parcelable {

    /**
     * Yields null when sold out even if a total price exists, so hasPrice, isDiscounted and
     * isPointPrice are all false for sold-out offers.
     */
    val price: Price? get() = journeyPrice?.totalPrice.takeUnless { isSoldOut }

    val isSoldOut: Boolean get() = journeyPrice?.isSoldOut ?: false

    val isDiscounted: Boolean get() = isAffectedByCompanyContract || isAffectedByPromotion

    val isLastMinute: Boolean
        get() {
            val journeyPrice = journeyPrice     ?: return false
            if (journeyPrice.includesLastMinutePrice) {
                return true
            }

            // Without the journey-wide flag, a single itinerary marked last minute is enough.
            return journeyPrice.itineraryDescriptions.any { it.isLastMinute() }
        }

    val loyaltyCampaignEarning: Int get() = journeyPrice?.loyaltyCampaignEarning ?: 0

    val isComfortClass: Boolean get() = salesCategory.isComfortClass

    val isStandardClass: Boolean get() = salesCategory.isStandardClass

    val isStandardPlusClass: Boolean get() = salesCategory.isStandardPlusClass

    val isSeat: Boolean get() = salesCategory.isSeat

    /**
     * The !! holds because hasPrice implies journeyPrice is non-null.
     */
    val isAffectedByPromotion: Boolean get() = hasPrice && journeyPrice!!.promotions.isNotEmpty()

    val isAffectedByCompanyContract: Boolean get() = hasPrice && journeyPrice!!.includesContractualPrice

    val priceExists: Boolean get() = journeyPrice != null

    val isPointPrice: Boolean get() = hasPrice && journeyPrice!!.totalPrice.isPointsPrice

    val hasPrice: Boolean get() = price != null

    val shouldPickPlacementAutomatically: Boolean
        get() {
            // Example: a free placement price with an optional reservation type gives true; the
            // same price with reservation type none gives false.
            val journeyPrice = journeyPrice ?: return false
            val placementPrice = journeyPrice.placementPrice
            return placementPrice != null
                    && !journeyPrice.placementReservationType.none
                    && (journeyPrice.placementReservationType.required || placementPrice.isFree)
        }

    val hasLoyaltyCampaignEarning: Boolean get() = loyaltyCampaignEarning > 0

    val hasFamilyDiscount: Boolean get() = journeyPrice?.hasFamilyDiscount ?: false

    /**
     * Throws NullPointerException when there is no journey price.
     */
    fun requireJourneyPrice(): SJAPIJourneyPriceDescription = journeyPrice!!

    fun priceTokenOrFail(): String = priceToken!!

    fun appliesToItinerary(itineraryReference: String): Boolean {
        // True only when a journey price exists and its lookup for this reference returns
        // non-null.
        return journeyPrice?.get(itineraryReference) != null
    }

    /**
     * The categories are checked in order, so the first matching flag decides. A category that
     * matches none of the three is always valid, and an empty iterable makes the three classes
     * invalid.
     */
    fun isValid(salesCategoriesValidities: Iterable<SJAPISalesCategoriesValidity>): Boolean = when {
        isComfortClass -> salesCategoriesValidities.any { it.isComfortAvailable }
        isStandardClass -> salesCategoriesValidities.any { it.isStandardAvailable }
        isStandardPlusClass -> salesCategoriesValidities.any { it.isStandardPlusAvailable }
        else -> true
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(priceToken)
        salesCategory.writeToParcel(dest, flags)
        // Writes 0 for absent or 1 for present before the nested object, so the reader knows
        // whether to parse it.
        if (journeyPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            journeyPrice.writeToParcel(dest, flags)
        }
        if (compartmentPlacementProperties == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            compartmentPlacementProperties.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SJAPIPriceInformation> {
        /**
         * Reads in the same order as writeToParcel; any nonzero flag counts as present.
         */
        override fun createFromParcel(source: Parcel) = SJAPIPriceInformation(
            priceToken = source.readString(),
            salesCategory = parcelableCreator<SJAPISalesCategory>().createFromParcel(source),
            journeyPrice = when (source.readInt()) {
                0 -> null
                else -> SJAPIJourneyPriceDescription.CREATOR.createFromParcel(source)
            },
            compartmentPlacementProperties = when (source.readInt()) {
                0 -> null
                else -> SJAPICompartmentPlacementProperties.CREATOR.createFromParcel(source)
            },
        )

        override fun newArray(size: Int) = arrayOfNulls<SJAPIPriceInformation?>(size)

        @JvmStatic
        fun estimatedOrderRowCount(selectedPrices: ImmutableList<SJAPIPriceInformation>): Int {
            var count = 0

            selectedPrices.forEach { priceInformation ->
                priceInformation.requireJourneyPrice().itineraryDescriptions.forEach { itineraryDescription ->
                    // A grouped service counts as two rows, otherwise one row per consumer
                    count += when (itineraryDescription.groupedService) {
                        true -> 2
                        false -> itineraryDescription.consumerDescriptions.size
                    }
                }
            }

            return count
        }
    }
}
