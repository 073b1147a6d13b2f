/*
 * Models one stored multi-ride ticket and builds it from persistence rows. It derives a merge key,
 * flags for removing, rebuying, booking and showing the ticket, and checks for validity, grace
 * period and expiry. `create` joins a `StoredMultiride` with child rows looked up by its `_id` or
 * `orderId`. Every time-based check reads the current time from `DateUtils.getClock()`. Top-level
 * helpers format a ticket's route title and its display name with an optional count.
 */
package se.sj.android.repositories

import android.content.Context
import android.text.Spanned
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableSortedSet
import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.common.util.toImmutableList
import kotlin.LazyThreadSafetyMode
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import se.sj.android.R
import se.sj.android.api.objects.Name
import se.sj.android.extensions.isAfterNow
import se.sj.android.extensions.toSpannableStringBuilder
import se.sj.android.models.SimpleKeyValue
import se.sj.android.models.isNullOrEmpty
import se.sj.android.movingo.tickets.DiscountZone
import se.sj.android.persistence.model.StoredMultiride
import se.sj.android.persistence.model.StoredMultirideBarcode
import se.sj.android.persistence.model.StoredMultirideLocation
import se.sj.android.persistence.model.StoredMultirideOption
import se.sj.android.persistence.model.StoredTicketText
import se.sj.android.repositories.MultirideType.BUNDLE
import se.sj.android.repositories.MultirideType.CALL_OFF
import se.sj.android.repositories.MultirideType.MONTH_CARD
import se.sj.android.repositories.MultirideType.MOVINGO
import se.sj.android.repositories.MultirideType.ONE_DAY
import se.sj.android.repositories.MultirideType.UNKNOWN
import se.sj.android.util.CustomTypefaceSpan
import se.sj.android.util.DateUtils
import se.sj.android.util.Interval
import se.sj.android.util.PresentationUtils
import se.sj.android.util.themeMediumFont

/**
 * Data-class equality covers every field, while `compareTo` orders only by validity period and
 * then by ticket number.
 */
data class Multiride(
    val storeMultirideId: Long,
    val orderId: String,
    val cartToken: String,
    val discountCode: SimpleKeyValue?,
    val type: MultirideType,
    val group: MultirideGroup,
    val remainingAmount: Int?,
    val multirideClass: MultirideClass,
    val service: SimpleKeyValue,
    val consumerCategory: SimpleKeyValue,
    val consumerName: Name,
    val ticketNumber: String,
    val discountSecurity: String?,
    val fromStation: SimpleKeyValue,
    val toStation: SimpleKeyValue,
    val viaStation: SimpleKeyValue?,
    val validityPeriod: Interval,
    val ticketTexts: ImmutableList<String>,
    val lastUpdatedAt: Instant?,
    val barcodes: ImmutableList<MultirideBarcode>,
    val locations: ImmutableList<SimpleKeyValue>,
    val options: ImmutableList<MultirideOption>,
    val zones: ImmutableSortedSet<DiscountZone>,
    val associatedCustomerId: String?
) : Comparable<Multiride> {

    /**
     * MOVINGO and MONTH_CARD keys use the min and max of the station ids, so a ticket from A to B
     * and one from B to A get the same key when service, category, name and customer also match.
     * Other types key on the ticket number alone. PUBLICATION mode may compute the key more than
     * once on concurrent first reads, but the result is deterministic.
     */
    val mergeKey by lazy(LazyThreadSafetyMode.PUBLICATION) {
        when (type) {
            MOVINGO,
            MONTH_CARD -> "${service.id}-${consumerCategory.id}-${minOf(fromStation.id, toStation.id)}-${maxOf(fromStation.id, toStation.id)}-$consumerName-$associatedCustomerId"
            BUNDLE,
            CALL_OFF,
            ONE_DAY,
            UNKNOWN -> ticketNumber
        }
    }

    /**
     * Only tickets without an associated customer id may be removed.
     */
    val canRemove: Boolean
        get() = associatedCustomerId == null

    /**
     * Only ONE_DAY tickets whose validity has not yet started can be rebought.
     */
    val canRebuy: Boolean
        get() {
            return type == ONE_DAY
                && validityPeriod.start.isAfterNow()
        }

    /**
     * MOVINGO also needs barcodes and a specific route (from id differs from to id); every other
     * type needs only a non-empty discount code.
     */
    val canBook: Boolean
        get() = when (type) {
            MOVINGO -> {
                isActivated()
                    && !discountCode.isNullOrEmpty()
                    && !isAllRoutes()
            }
            else -> {
                !discountCode.isNullOrEmpty()
            }
        }

    /**
     * Returns true when barcodes have been created for the multiride.
     */
    fun isActivated() = barcodes.isNotEmpty()

    /**
     * A ticket whose origin and destination ids are equal counts as valid on all routes, the same
     * rule `formatMultirideTitle` applies.
     */
    fun isAllRoutes() = fromStation.id == toStation.id

    /**
     * Gives the service name, then either the fixed all-routes text or "from - to" station names.
     */
    val analyticsLabel: String
        get() {
            return "${service.name} ${if (isAllRoutes()) "alla sträckor" else "${fromStation.name} - ${toStation.name}"}"
        }

    /**
     * A zero from the period comparison falls through to the ticket number, so the result is 0
     * only when both values match.
     */
    override fun compareTo(other: Multiride): Int {
        return compareValues(validityPeriod, other.validityPeriod)
            .takeIf { it != 0 }
            ?: compareValues(ticketNumber, other.ticketNumber)
    }

    fun findLocationById(locationId: String): SimpleKeyValue? {
        return locations.find { it.id == locationId }
    }

    /**
     * Going through the epoch day keeps the same calendar date across the two date types; both
     * ends of the period are inclusive.
     */
    fun isValidAtDate(date: LocalDate): Boolean {
        // The validity period counts in java.time dates.
        val day = java.time.LocalDate.ofEpochDay(date.toEpochDay())
        return validityPeriod.startDate <= day
            && validityPeriod.endDateInclusive >= day
    }

    /**
     * True only if some option is a STATION_FEE for exactly this location id.
     */
    fun includesStationFeeFor(locationId: String): Boolean {
        return options.any {
            it.type == MultirideOptionType.STATION_FEE
                && it.locationId == locationId
        }
    }

    /**
     * Non-MOVINGO types have zero grace, so they expire from the first millisecond after the
     * inclusive end. BUNDLE and CALL_OFF also expire early once used up.
     */
    fun isExpired(): Boolean {
        return DateUtils.getClock().millis() > validityPeriod.endMillisInclusive + gracePeriodDurationMillis || isConsumed()
    }

    /**
     * Takes the expiration of the last barcode that is not valid; null when there are no barcodes
     * or all are valid.
     */
    val barcodeExpiryInstant: Instant?
        get() = barcodes.lastOrNull { !it.isValid }?.expiration

    /**
     * Decides in three time windows against the inclusive end E: up to E the ticket needs barcodes
     * and all of them valid; up to E plus grace it needs only barcodes; after that it is false.
     */
    val canShowTicket: Boolean
        get() {
            val now = DateUtils.getClock().millis()
            return when {
                // Example: a MOVINGO ticket checked one hour after E shows even with an invalid
                // barcode, but the same check five hours after E returns false.
                now <= validityPeriod.endMillisInclusive -> isActivated() && barcodes.all { it.isValid }
                now <= validityPeriod.endMillisInclusive + gracePeriodDurationMillis -> isActivated()
                else -> false
            }
        }

    /**
     * Always false for non-MOVINGO types, because a zero grace makes the range empty.
     */
    fun isInGracePeriod(): Boolean {
        val now = DateUtils.getClock().millis()
        return now > validityPeriod.endMillisInclusive
            && now <= validityPeriod.endMillisInclusive + gracePeriodDurationMillis
    }

    fun isMovingo() = type == MOVINGO

    /**
     * Needs at least one barcode; only the first barcode's encoding is checked.
     */
    fun isSjMore(): Boolean = type != MOVINGO && barcodes.firstOrNull()?.encoding == BarcodeEncoding.CBOR

    /**
     * A null remaining amount means not consumed; zero or less means consumed, but only for BUNDLE
     * and CALL_OFF.
     */
    private fun isConsumed(): Boolean {
        return when (type) {
            BUNDLE,
                CALL_OFF -> remainingAmount != null && remainingAmount <= 0
            else -> false
        }
    }

    /**
     * Only MOVINGO gets a grace period; it shifts the end used by `isExpired`, `canShowTicket` and
     * `isInGracePeriod`.
     */
    private val gracePeriodDurationMillis: Long
        get() {
            return when (type) {
                MOVINGO -> MOVINGO_GRACE_PERIOD_MILLIS
                else -> 0
            }
        }

    companion object {
        // 4.5 hours
        private const val MOVINGO_GRACE_PERIOD_MILLIS = 16200000L
        /**
         * `barcodes`, `locations` and `storedOptions` are looked up by `multiride._id`,
         * `ticketTexts` by `orderId`; a missing key yields an empty collection.
         */
        fun create(
            multiride: StoredMultiride,
            barcodes: Map<Long, List<StoredMultirideBarcode>>,
            locations: Map<Long, List<StoredMultirideLocation>>,
            storedOptions: Map<Long, List<StoredMultirideOption>>,
            ticketTexts: Map<String, List<StoredTicketText>>
        ): Multiride {
            // `partition` returns (ZONE options, all others): first becomes `zones`, second
            // becomes `options`. When the multiride has no option rows this is null and both end
            // up empty.
            val options = storedOptions[multiride._id]
                ?.partition { it.componentCategory == "ZONE" }

            // Converts the stored instants to java.time instants at millisecond precision, which
            // drops any sub-millisecond part.
            val validityPeriod = Interval(
                java.time.Instant.ofEpochMilli(multiride.startTime.toEpochMilli()),
                java.time.Instant.ofEpochMilli(multiride.lastValidTime.toEpochMilli()),
            )
            // `type` is resolved first because `group` and `mergeKey` depend on it; both `type`
            // and `group` also use the validity period.
            val type = MultirideType.fromServiceType(multiride.type, validityPeriod)
            // One location list feeds both `viaStation` (the first entry typed VIA) and the full
            // `locations` list.
            val name = locations[multiride._id] ?: listOf()
            return Multiride(
                storeMultirideId = multiride._id,
                orderId = multiride.orderId,
                cartToken = multiride.cartToken,
                discountCode = multiride.discountCodeId?.let { SimpleKeyValue(it, multiride.discountCodeName ?: "") },
                type = type,
                group = MultirideGroup.from(type, validityPeriod),
                remainingAmount = multiride.remainingAmount,
                multirideClass = MultirideClass.fromServiceType(multiride.type),
                service = SimpleKeyValue(multiride.serviceId, multiride.serviceName),
                consumerCategory = SimpleKeyValue(multiride.consumerCategoryId, multiride.consumerCategoryName),
                consumerName = Name.create(multiride.consumerFirstName, multiride.consumerLastName),
                ticketNumber = multiride.ticketNumber,
                discountSecurity = multiride.discountSecurity,
                fromStation = SimpleKeyValue(multiride.fromStationId, multiride.fromStationName),
                toStation = SimpleKeyValue(multiride.toStationId, multiride.toStationName),
                viaStation = name.find { it.type == "VIA" }?.toSimpleKeyValue(),
                validityPeriod = validityPeriod,
                ticketTexts = ticketTexts[multiride.orderId]
                    ?.asSequence()
                    ?.mapNotNull(MultirideCompanionCreateClosure3)
                    ?.toImmutableList()
                    ?: ImmutableList.of(),
                lastUpdatedAt = multiride.lastUpdatedAt,
                barcodes = barcodes[multiride._id]
                    ?.asSequence()
                    ?.map(MultirideCompanionCreateClosure4)
                    ?.toImmutableList()
                    ?: ImmutableList.of(),
                locations = name
                    .map { it.toSimpleKeyValue() }
                    .toImmutableList(),
                options = options?.second
                    ?.map { MultirideOption(it) }
                    ?.toImmutableList()
                    ?: ImmutableList.of(),
                zones = options?.first
                    ?.let { DiscountZone.fromStoredMultirideOptions(it) }
                    ?: ImmutableSortedSet.of(),
                associatedCustomerId = multiride.associatedCustomerId
            )
        }
    }
}

/**
 * Keeps only the location id and name; other fields of the row are not carried over.
 */
internal fun StoredMultirideLocation.toSimpleKeyValue(): SimpleKeyValue {
    return SimpleKeyValue(
        locationId,
        locationName,
    )
}

/**
 * Creates default multiride title.
 */
fun formatMultirideTitle(context: Context, fromStation: SimpleKeyValue, toStation: SimpleKeyValue): CharSequence {
    // Same origin and destination means the ticket is valid on all routes
    return if (fromStation.id == toStation.id) context.getText(R.string.general_movingoAllRoutes_label)
    else PresentationUtils.formatJourneyLocations(fromStation.name, toStation.name)
}

/**
 * MOVINGO names come from the 30-day, 90-day or one-year string resources by group, with OTHER
 * falling back to the service name; every other type uses the service name. Example: service "X",
 * category "Adult" and count 3 give "X Adult (" + formatted 3 + ")", with the count part in the
 * medium font.
 */
fun formatMultirideName(
    context: Context,
    multirideType: MultirideType,
    multirideGroup: MultirideGroup,
    serviceName: String,
    groupedCount: Int,
    consumerCategory: CharSequence? = null,
): CharSequence {
    val multirideNameWithCount = when (multirideType) {
        MultirideType.MONTH_CARD, MultirideType.BUNDLE, MultirideType.CALL_OFF, MultirideType.ONE_DAY, MultirideType.UNKNOWN -> {
            serviceName
        }
        MultirideType.MOVINGO -> {
            when (multirideGroup) {
                MultirideGroup.MOVINGO_THIRTY_DAY -> context.getText(R.string.tickets_30dayTicket_label)
                MultirideGroup.MOVINGO_NINETY_DAY -> context.getText(R.string.tickets_90dayTicket_label)
                MultirideGroup.MOVINGO_YEAR -> context.getText(R.string.tickets_1YearTicket_label)
                MultirideGroup.OTHER -> serviceName
            }
        }
    }

    // String interpolation turns the result into a plain String, so any styling from a resource
    // text is lost once a category is added.
    val multirideNameWithConsumerCategoryAndCount = if (consumerCategory == null) multirideNameWithCount else "$multirideNameWithCount $consumerCategory"

    // A count suffix appears only above 1; the span runs from the end of the base name to the end,
    // covering just " (n)".
    return if (groupedCount > 1) {
        multirideNameWithConsumerCategoryAndCount.toSpannableStringBuilder()
            .append(" (")
            .append(PresentationUtils.formatCount(groupedCount))
            .append(")")
            .apply {
                setSpan(
                    CustomTypefaceSpan(context.themeMediumFont),
                    /* start = */ multirideNameWithConsumerCategoryAndCount.length,
                    /* end = */ length,
                    /* flags = */ Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
    }
    else multirideNameWithConsumerCategoryAndCount
}
