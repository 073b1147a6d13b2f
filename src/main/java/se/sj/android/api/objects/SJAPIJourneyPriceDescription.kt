/*
 * Holds the price result for a journey: total and placement prices, per-consumer prices, itinerary
 * descriptions, flags, promotions and discounts, with Moshi's @Json mapping the soldOut key onto
 * isSoldOut. Computed properties walk the nested consumer and itinerary lists to total
 * voucher-eligible prices, detect family discounts and check whether a placement can be booked.
 * The parcel constructor and writeToParcel must keep the same field order and null-flag encoding,
 * because the parcel stores no field names.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.Json
import se.sj.android.util.SjParceler

private typealias ItineraryReference = String

data class SJAPIJourneyPriceDescription(
    val totalPrice: Price,
    val placementPrice: Price?,
    val placementReservationType: SJAPIPlacementReservationType,
    @Json(name = "soldOut")
    val isSoldOut: Boolean,
    val consumerPrices: ImmutableList<SJAPIConsumerPrice>,
    val itineraryDescriptions: ImmutableList<SJAPIItineraryDescription>,
    val includesContractualPrice: Boolean,
    val includesLastMinutePrice: Boolean,
    val promotions: ImmutableList<String>,
    val discounts: ImmutableList<SJAPIPriceDiscount>,
    val loyaltyCampaignEarning: Int?,
) : Parcelable {

    /**
     * Starts from Price.ZERO and adds only itinerary prices whose hasSjPriceCategoryKey is true,
     * across every consumer. With no consumers the result is zero. For example, entries of 100
     * (key) and 50 (no key) give 100.
     */
    val availableVoucherPrices: Price
        get() = consumerPrices
            .fold(Price.ZERO) { acc, price ->
                price.itineraryPrices.values.fold(acc) { a, itineraryPrice ->
                    if (itineraryPrice.hasSjPriceCategoryKey) a + itineraryPrice.itineraryPrice else a
                }
            }

    /**
     * True if any rule type on any segment of any itinerary is a family discount. Empty lists give
     * false.
     */
    val hasFamilyDiscount: Boolean
        get() = itineraryDescriptions
            .any { itineraryDescription ->
                itineraryDescription.segmentDescriptions
                    .any { segmentDescription -> segmentDescription.ruleTypes.any { it.isFamilyDiscount } }
            }

    /**
     * Returns the first description with a matching reference, so a duplicate reference yields the
     * earlier one. Returns null when none matches.
     */
    operator fun get(itineraryReference: ItineraryReference): SJAPIItineraryDescription? =
        itineraryDescriptions
            .find { it.itineraryReference == itineraryReference }

    /**
     * Looks up the itinerary by key.itemId, then the segment by key.elementId, and is true when
     * any consumer's segment has a reservation type whose none flag is false. A missing itinerary,
     * segment or type counts as false for that consumer.
     */
    fun isPlacementPossible(key: ServiceGroupElementKey): Boolean =
        consumerPrices.any { consumerPrice ->
            consumerPrice.itineraryPrices[key.itemId]
                ?.segmentPrices
                ?.get(key.elementId)
                ?.placementReservationType
                ?.let { !it.none }
                ?: false
        }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each nullable field is preceded
     * by an int that is 0 for null.
     */
    private constructor(parcel: Parcel) : this(
        totalPrice = Price.CREATOR.createFromParcel(parcel),
        placementPrice = parcel.readInt().let { if (it == 0) null else Price.CREATOR.createFromParcel(parcel) },
        placementReservationType = SJAPIPlacementReservationType.CREATOR.createFromParcel(parcel),
        isSoldOut = parcel.readInt() != 0,
        consumerPrices = SjParceler.create(parcel) as ImmutableList<SJAPIConsumerPrice>,
        itineraryDescriptions = SjParceler.create(parcel) as ImmutableList<SJAPIItineraryDescription>,
        includesContractualPrice = parcel.readInt() != 0,
        includesLastMinutePrice = parcel.readInt() != 0,
        promotions = SjParceler.create(parcel) as ImmutableList<String>,
        discounts = SjParceler.create(parcel) as ImmutableList<SJAPIPriceDiscount>,
        loyaltyCampaignEarning = parcel.readInt().let { if (it != 0) parcel.readInt() else null }
    )

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        totalPrice.writeToParcel(parcel, flags)
        parcel.writeInt(if (placementPrice != null) 1 else 0)
        if (placementPrice != null) placementPrice.writeToParcel(parcel, flags)
        placementReservationType.writeToParcel(parcel, flags)
        parcel.writeInt(if (isSoldOut) 1 else 0)
        with(SjParceler) { consumerPrices.write(parcel, flags) }
        with(SjParceler) { itineraryDescriptions.write(parcel, flags) }
        parcel.writeInt(if (includesContractualPrice) 1 else 0)
        parcel.writeInt(if (includesLastMinutePrice) 1 else 0)
        with(SjParceler) { promotions.write(parcel, flags) }
        with(SjParceler) { discounts.write(parcel, flags) }
        // The flag is written separately from the value, so an earning of 0 is still restored as
        // 0, not null.
        parcel.writeInt(if (loyaltyCampaignEarning != null) 1 else 0)
        if (loyaltyCampaignEarning != null) parcel.writeInt(loyaltyCampaignEarning)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<SJAPIJourneyPriceDescription> {
            override fun createFromParcel(parcel: Parcel) = SJAPIJourneyPriceDescription(parcel)
            override fun newArray(size: Int) = Array<SJAPIJourneyPriceDescription?>(size, { null })
        }
    }
}
