/*
 * Models a discount that can be bought, and derives from its constructor fields what the purchase
 * flow reads: the expiry date, the sort order, a timetable filter and which journeys it fits. Most
 * derived values are lazy and computed once. Variant lookups try the primary variant first and
 * then the alternate one.
 */
package se.sj.android.purchase.discounts.mvp

import com.melsanor.apputils.common.collect.ImmutableSortedSet
import org.threeten.bp.LocalDate
import org.threeten.bp.Period
import se.sj.android.api.objects.SJAPIDiscountServiceGroupClassification
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.api.parameters.SJAPITimetableFilterParameter
import se.sj.android.models.SimpleKeyValue
import se.sj.android.movingo.tickets.DiscountZone
import se.sj.android.purchase2.timetable.TimetableFilter
import se.sj.android.util.CommonErrorUtils
import se.sj.android.util.Discounts

/**
 * MOVINGO splits on route class, where only RELATIONAL stands apart and every other route class
 * counts as all routes; BUNDLE and CALLOFF share CALL_OFF; unknown categories become OTHER.
 */
internal val SJAPIDiscountServiceGroupClassification.sortClass: DiscountSortClass get() =
    when (category) {
        "MOVINGO" -> when (routeClass) {
            "RELATIONAL" -> DiscountSortClass.MOVINGO_RELATIONAL
            else -> DiscountSortClass.MOVINGO_ALL_ROUTES
        }
        "PERIOD" -> DiscountSortClass.PERIOD
        "BUNDLE", "CALLOFF" -> DiscountSortClass.CALL_OFF
        else -> DiscountSortClass.OTHER
    }

data class BookableDiscount(
    val requiresLogIn: Boolean,
    val fromStation: SimpleKeyValue,
    val toStation: SimpleKeyValue,
    val viaStation: SimpleKeyValue?,
    val consumerCategory: SimpleKeyValue,
    override val discountGroup: DiscountGroup,
    override val discountProducer: DiscountProducer,
    override val sortClass: DiscountSortClass,
    override val events: List<DiscountEvent> = emptyList(),
    val trainType: DiscountTrainType,
    val startDate: LocalDate,
    val validityPeriod: Period,
    val routeClass: DiscountRouteClass,
    val zones: ImmutableSortedSet<DiscountZone>,
    val informations: List<DiscountInformation>,
    val primaryVariant: DiscountVariant,
    val alternateVariant: DiscountVariant?,
    val purchaseState: String,
    val discountCodeId: String?
) : PurchaseDiscountItem() {
    /**
     * Discounts without a code id get Integer.MAX_VALUE, so they sort after coded ones.
     */
    private val sortWeight = discountCodeId?.let { Discounts.sortWeight(it) } ?: Integer.MAX_VALUE

    val lastValidDate by lazy { calculateExpiryDate(startDate, validityPeriod) }

    val hasDetails by lazy(LazyThreadSafetyMode.PUBLICATION) {
        discountProducer == DiscountProducer.MOVINGO
    }

    val timetableFilter by lazy(LazyThreadSafetyMode.PUBLICATION) {
        when (discountProducer) {
            DiscountProducer.MOVINGO -> SJAPITimetableFilterParameter.createMovingoParameter()
            else                     -> TimetableFilter.DEFAULT.filterParameter
        }
    }

    /**
     * The alternate variant's locations take priority whenever that variant exists.
     */
    val availableLocations by lazy {
        alternateVariant?.availableLocations ?: primaryVariant.availableLocations
    }

    val producerIds by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // Producer ids of all zones, with duplicates collapsed; isApplicableTo checks each
        // segment's producer against this set.
        zones.asSequence().map(BookableDiscountProducerIdsClosure2x1).toSet()
    }

    val canShowDepartures by lazy(LazyThreadSafetyMode.PUBLICATION) {
        discountProducer == DiscountProducer.MOVINGO
    }

    override val id: String get() = primaryVariant.id
    override val price: Double get() = primaryVariant.price.amount

    companion object {
        /**
         * One day is subtracted because the start day is itself the first valid day: a start on
         * the 1st of a 31-day month with a 30-day period gives the 31st, so the last valid day is
         * the 30th.
         */
        fun calculateExpiryDate(startDate: LocalDate, validityPeriod: Period): LocalDate =
            startDate.plus(validityPeriod).minus(Period.ofDays(1))
    }

    /**
     * Sort weight orders bookable discounts only among themselves; comparing with any other item
     * kind defers to the base ordering.
     */
    override fun compareTo(other: PurchaseDiscountItem) =
        when (other) {
            is BookableDiscount -> sortWeight - other.sortWeight
            else                -> super.compareTo(other)
        }

    /**
     * A Movingo discount fits only if every segment of every itinerary has a producer in
     * producerIds and, if SJ produces it, is a Movingo departure. A journey with no itineraries
     * passes, because all is true on empty input.
     */
    fun isApplicableTo(journey: SJAPITimetableJourney) = when (discountProducer) {
        DiscountProducer.MOVINGO -> journey.itineraries.all { itinerary ->
            itinerary.segments.all { segment ->
                segment.producer.id in producerIds && (!segment.isProducedBySJ() || segment.isMovingoDeparture())
            }
        }
        else                     -> true
    }

    val isRelational get() = routeClass == DiscountRouteClass.RELATIONAL

    fun hasVariant(variantId: String) =
        variantId == primaryVariant.id || variantId == alternateVariant?.id

    /**
     * Get variant with given id, throws if not found
     */
    fun findVariant(variantId: String) =
        when (variantId) {
            primaryVariant.id   -> primaryVariant
            // This is checked after the primary id, so if both variants share an id the primary is
            // returned.
            alternateVariant?.id -> alternateVariant
            else                -> throw IllegalArgumentException("No variant with ID $variantId found")
        }

    /**
     * An alternate variant counts as an option even when it lists no options of its own.
     */
    fun hasOptions() =
        primaryVariant.availableOptions.isNotEmpty() || alternateVariant != null

    fun getOptionFromVariantId(variantId: String): DiscountOption? {
        return primaryVariant.availableOptions
            .firstOrNull { it.variantId == variantId }
            ?: alternateVariant?.availableOptions?.firstOrNull { it.variantId == variantId }
    }

    /**
     * Movingo labels depend on the group; OTHER is reported via throwIfDebug, and if that returns,
     * a fallback label is used.
     */
    fun getAnalyticsDimension() = when(discountProducer) {
        DiscountProducer.MOVINGO -> when (discountGroup) {
            DiscountGroup.THIRTY_DAY  -> "Movingo – 30-dagars biljett"
            DiscountGroup.NINETY_DAY  -> "Movingo – 90-dagars biljett"
            DiscountGroup.YEAR        -> "Movingo - Årsbiljetter"
            DiscountGroup.OTHER       -> {
                CommonErrorUtils.throwIfDebug(AssertionError("Movingo should never be in the other group"))
                "Movingo - Andra"
            }
        }
        DiscountProducer.SJ      -> "SJ – Buy commuter ticket"
    }
}
