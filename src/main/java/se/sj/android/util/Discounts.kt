package se.sj.android.util

import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.api.objects.IBasicObject
import java.time.Instant
import java.time.LocalDate
import java.time.ZonedDateTime

@Suppress("TooManyFunctions")
object Discounts {

    const val DISCOUNT_10_RIDES = "10E"
    const val DISCOUNT_20_RIDES = "20E"
    const val DISCOUNT_50_RIDES = "BUE"
    const val DISCOUNT_50_RIDES1 = "BU1"
    const val DISCOUNT_50_RIDES2 = "BU2"
    const val DISCOUNT_RENEW_DAYS = 7
    const val DISCOUNT_YEARCARD_GOLD = "AKG"
    const val DISCOUNT_YEARCARD_GOLD_RESPLUS = "AKF"
    const val DISCOUNT_YEARCARD_SILVER = "AKA"
    const val DISCOUNT_YEARCARD_SILVER_PLUS = "AKP"
    const val DISCOUNT_YEARCARD_SILVER_PLUS_RESPLUS = "AKJ"
    const val DISCOUNT_YEARCARD_SILVER_RESPLUS = "AKH"
    const val DISCOUNT_MONTHCARD = "MAN"
    const val DISCOUNT_MONTHCARD1 = "MA1"
    const val DISCOUNT_MONTHCARD2 = "MA2"
    const val DISCOUNT_TAGLUFFARKORT_15_DAYS = "UNC"
    const val DISCOUNT_TAGLUFFARKORT_30_DAYS = "SOM"
    const val DISCOUNT_TAGLUFFARKORT_50 = "U50"
    const val DISCOUNT_TAGLUFFARKORT_7_DAYS = "TL7"
    const val DISCOUNT_MOVINGO = "MOV"
    const val DISCOUNT_REKRYT_11 = "REK"
    const val DISCOUNT_REKRYT_11_RESPLUS = "PER"
    const val DISCOUNT_REKRYT_9 = "RE9"
    const val DISCOUNT_REKRYT_9_RESPLUS = "PRE"
    const val DISCOUNT_REKRYT_6 = "RE6"
    const val DISCOUNT_REKRYT_6_RESPLUS = "R6R"
    const val OPTION_CATEGORY_ZONE = "ZONE"
    const val OPTION_CATEGORY_STATION_FEE = "STATION_FEE"

    @JvmField
    val YEARCARD_RANKING = ImmutableList.of(
        DISCOUNT_YEARCARD_GOLD_RESPLUS,
        DISCOUNT_YEARCARD_GOLD,
        DISCOUNT_YEARCARD_SILVER_PLUS_RESPLUS,
        DISCOUNT_YEARCARD_SILVER_PLUS,
        DISCOUNT_YEARCARD_SILVER_RESPLUS,
        DISCOUNT_YEARCARD_SILVER,
        DISCOUNT_REKRYT_11_RESPLUS,
        DISCOUNT_REKRYT_11,
        DISCOUNT_REKRYT_9_RESPLUS,
        DISCOUNT_REKRYT_9,
        DISCOUNT_REKRYT_6_RESPLUS,
        DISCOUNT_REKRYT_6
    )

    /**
     * Checks if a discount is a month card.
     *
     * @param discountCodeId Discount code id.
     * @return true if the discount is a month card.
     */
    @JvmStatic
    fun isMonthCard(discountCodeId: String): Boolean {
        // Only exact codes match; any code not listed, including an empty string, returns false.
        return when (discountCodeId) {
            DISCOUNT_MONTHCARD,
            DISCOUNT_MONTHCARD1,
            DISCOUNT_MONTHCARD2,
            DISCOUNT_TAGLUFFARKORT_7_DAYS,
            DISCOUNT_TAGLUFFARKORT_15_DAYS,
            DISCOUNT_TAGLUFFARKORT_30_DAYS,
            DISCOUNT_TAGLUFFARKORT_50 -> true

            else -> false
        }
    }

    /**
     * Checks if a discount is a multiride (i.e. multiride, movingo or a month card)
     *
     * @param serviceType Discount service type.
     * @return true if the discount is a multiride
     */
    @JvmStatic
    fun isMultiride(serviceType: String): Boolean {
        // Prefix match, so every SERVICE_TYPE_MULTIRIDE_* value counts, including bundle and
        // call-off tickets, as does any future type with that prefix.
        return serviceType.startsWith("MULTIRIDE")
    }

    /**
     * Checks if a discount is a movingo card (both regular and premium).
     *
     * @param serviceType Discount service type.
     * @return true if the object is a movingo card
     */
    @JvmStatic
    fun isMovingo(serviceType: String): Boolean {
        return isMovingoRegular(serviceType) || isMovingoPremium(serviceType)
    }

    /**
     * Checks if a discount is a regular movingo card.
     *
     * @param serviceType Discount service type.
     * @return true if the object is a movingo card
     */
    @JvmStatic
    fun isMovingoRegular(serviceType: String): Boolean {
        // Exact match only, so the premium type is not counted here even though it shares this
        // prefix.
        return serviceType == SERVICE_TYPE_MULTIRIDE_MOVINGO
    }

    /**
     * Checks if a discount is a premium movingo card.
     *
     * @param serviceType Discount service type.
     * @return true if the object is a premium movingo card
     */
    @JvmStatic
    fun isMovingoPremium(serviceType: String): Boolean {
        return serviceType == SERVICE_TYPE_MULTIRIDE_MOVINGO_PREMIUM
    }

    /**
     * Checks if a discount is a bundle card.
     *
     * @param discountCodeId Discount code id.
     * @return true if the discount is a bundle card.
     */
    @JvmStatic
    fun isBundleCard(discountCodeId: String): Boolean {
        return when (discountCodeId) {
            DISCOUNT_10_RIDES,
            DISCOUNT_20_RIDES,
            DISCOUNT_50_RIDES,
            DISCOUNT_50_RIDES1,
            DISCOUNT_50_RIDES2 -> true

            else -> false
        }
    }

    /**
     * Checks if the discount is shown with barcodes.
     *
     * @param serviceType Discount service type.
     * @return true if the discount is show with barcodes, false if it shown as just text.
     */
    @JvmStatic
    fun hasBarcodes(serviceType: String): Boolean {
        // Unknown types fall through to the else branch rather than being silently treated as text
        // only.
        return when (serviceType) {
            SERVICE_TYPE_MULTIRIDE_MOVINGO,
            SERVICE_TYPE_MULTIRIDE_MOVINGO_PREMIUM,
            SERVICE_TYPE_MULTIRIDE,
            SERVICE_TYPE_MULTIRIDE_MONTH_CARD -> true

            SERVICE_TYPE_MULTIRIDE_CALLOFF_TICKET,
            SERVICE_TYPE_MULTIRIDE_BUNDLE_TICKET -> false

            else -> {
                // Fails loudly in debug builds; in release the unknown type is treated as having
                // barcodes.
                CommonErrorUtils.throwIfDebug(IllegalArgumentException("Unknown service type $serviceType"))
                true
            }
        }
    }

    /**
     * Returns a weight for the discount to be used by a [Comparator].
     */
    @JvmStatic
    fun sortWeight(discountCode: String): Int {
        // Lower weight sorts first. Year cards take 1 to 6 in the same order as YEARCARD_RANKING,
        // then month cards, travel passes and bundles; Rekryt codes and all unknown codes share
        // Int.MAX_VALUE and so tie at the end.
        return when (discountCode) {
            DISCOUNT_YEARCARD_GOLD_RESPLUS -> 1
            DISCOUNT_YEARCARD_GOLD -> 2
            DISCOUNT_YEARCARD_SILVER_PLUS_RESPLUS -> 3
            DISCOUNT_YEARCARD_SILVER_PLUS -> 4
            DISCOUNT_YEARCARD_SILVER_RESPLUS -> 5
            DISCOUNT_YEARCARD_SILVER -> 6

            // The three month card variants share one weight and so keep no order among
            // themselves.
            DISCOUNT_MONTHCARD,
            DISCOUNT_MONTHCARD1,
            DISCOUNT_MONTHCARD2 -> 7
            DISCOUNT_TAGLUFFARKORT_50 -> 8
            DISCOUNT_TAGLUFFARKORT_7_DAYS -> 9
            DISCOUNT_TAGLUFFARKORT_15_DAYS -> 10
            DISCOUNT_TAGLUFFARKORT_30_DAYS -> 11
            DISCOUNT_10_RIDES -> 12
            DISCOUNT_20_RIDES -> 13
            DISCOUNT_50_RIDES -> 14
            DISCOUNT_50_RIDES1 -> 15
            DISCOUNT_50_RIDES2 -> 16

            else -> Int.MAX_VALUE
        }
    }

    /**
     * Checks if a discount is a yearcard
     *
     * @param discountCode Discount object
     * @return true if the discount is a yearcard
     */
    @JvmStatic
    fun isYearCard(discountCode: IBasicObject): Boolean {
        return isYearCard(discountCode.id)
    }

    /**
     * Checks if a discount is a yearcard
     *
     * @param discountCodeId Discount code id.
     * @return true if the discount is a yearcard
     */
    @JvmStatic
    fun isYearCard(discountCodeId: String?): Boolean {
        // A null id is never in the list, so null returns false.
        return discountCodeId in YEARCARD_RANKING
    }

    /**
     * Checks if a discount is a discount card or a multiride.
     *
     * @param serviceType Discount service type.
     * @return true if the discount is a discount card or a multiride.
     */
    @JvmStatic
    fun isDiscount(serviceType: String): Boolean {
        // Unlike isMultiride, this needs an exact match, so a new type with the MULTIRIDE prefix
        // is not counted until it is added here.
        return when (serviceType) {
            SERVICE_TYPE_MULTIRIDE,
            SERVICE_TYPE_MULTIRIDE_BUNDLE_TICKET,
            SERVICE_TYPE_MULTIRIDE_CALLOFF_TICKET,
            SERVICE_TYPE_MULTIRIDE_MONTH_CARD,
            SERVICE_TYPE_MULTIRIDE_MOVINGO,
            SERVICE_TYPE_MULTIRIDE_MOVINGO_PREMIUM
            -> true

            else -> false
        }
    }

    /**
     * Returns the current discount validity period.
     *
     * @param validityPeriods Discount validity periods to search in.
     * @return Current discount validity period.
     */
    @JvmStatic
    fun getCurrentDiscountValidityPeriod(validityPeriods: Iterable<Interval>): Interval {
        // Read once so every period is compared against the same instant.
        val now = com.melsanor.apputils.common.util.DateUtils.currentTimeMillis
        var nextUpcoming: Interval? = null

        for (validityPeriod in validityPeriods) {
            // The first period containing now wins at once, even if a later one also contains it.
            if (validityPeriod.contains(now)) {
                return validityPeriod
            } else {
                // The first non-current period is kept as a fallback so that something is returned
                // even when every period has ended.
                if (nextUpcoming == null) {
                    nextUpcoming = validityPeriod
                } else if ((
                        validityPeriod.startMillis >= now &&
                            (
                                nextUpcoming.endMillisInclusive < now ||
                                    validityPeriod.startMillis < nextUpcoming.startMillis
                                )
                        ) ||
                    (
                        nextUpcoming.endMillisInclusive < now &&
                            validityPeriod.endMillisInclusive > nextUpcoming.endMillisInclusive
                        )
                ) {
                    nextUpcoming = validityPeriod
                }
            }
        }

        // Throws IllegalArgumentException when validityPeriods is empty.
        return requireNotNull(nextUpcoming)
    }

    /**
     * Returns the end date of the last valid validity period (if any).
     *
     * @param validityPeriods Discount validity periods to search in.
     * @return End date of the last valid validity period
     */
    @JvmStatic
    fun getLastValidDate(validityPeriods: Iterable<Interval>): Instant {
        // Only end times are compared; a period that has not started yet can still be chosen.
        var lastValid: Interval? = null

        for (validityPeriod in validityPeriods) {
            if (lastValid == null) {
                lastValid = validityPeriod
            } else {
                // Strictly greater, so among periods with equal ends the first one stays.
                if (validityPeriod.endInclusive > lastValid.endInclusive) {
                    lastValid = validityPeriod
                }
            }
        }
        // Throws NullPointerException when validityPeriods is empty.
        return lastValid!!.endInclusive
    }

    /**
     * Returns the discount id used in the discount instance of a discount
     *
     * @param ticketNumber the ticket number of the discount, may be null.
     * @param discountCardNumber the discount card number of the discount, may be null.
     */
    @JvmStatic
    fun discountInstance(ticketNumber: String?, discountCardNumber: String?): String {
        // The ticket number takes priority even when both are present.
        return ticketNumber ?: discountCardNumber
            ?: throw NullPointerException("Both ticketNumber and discountCardNumber was null")
    }

    /**
     * Checks if one of the [validityPeriods] contains the [date].
     *
     * @param validityPeriods the periods to search
     * @param date the date to find
     *
     * @return true if the [date] was found, otherwise false.
     */
    @JvmStatic
    fun isValidAtDate(validityPeriods: Iterable<Interval>, date: LocalDate): Boolean {
        // The date becomes midnight at its start in the SJ zone, so a period counts as valid only
        // if it contains that instant, not merely some part of the day.
        return isValidAtDate(validityPeriods, date.atStartOfDay(DateUtils.getSJZoneId()))
    }

    /**
     * Checks if one of the [validityPeriods] contains the [date].
     *
     * @param validityPeriods the periods to search
     * @param date the date to find
     *
     * @return true if the [date] was found, otherwise false.
     */
    @JvmStatic
    fun isValidAtDate(validityPeriods: Iterable<Interval>, date: ZonedDateTime): Boolean {
        return validityPeriods.any { validityPeriod -> validityPeriod.contains(date) }
    }

    /**
     * Returns an id for a discount option.
     *
     * Station fee options get an id built from the category and the location.
     */
    @JvmStatic
    fun optionId(variantOptionId: String, componentCategory: String, locationId: String?): String {
        // A station fee has no usable variant id of its own, so category and location form the
        // key. A null locationId gives the literal text "STATION_FEE-null".
        return if (componentCategory == OPTION_CATEGORY_STATION_FEE) {
            "$componentCategory-$locationId"
        } else {
            variantOptionId
        }
    }
}

/** See [Discounts.getCurrentDiscountValidityPeriod]. */
fun Iterable<Interval>.getCurrentDiscountValidityPeriod(): Interval = Discounts.getCurrentDiscountValidityPeriod(this)

/**
 * Each isMultiride check matches these by prefix, so every new type named with MULTIRIDE is caught
 * there automatically.
 */
const val SERVICE_TYPE_MULTIRIDE = "MULTIRIDE"

const val SERVICE_TYPE_MULTIRIDE_BUNDLE_TICKET = "MULTIRIDE_BUNDLE_TICKET"

const val SERVICE_TYPE_MULTIRIDE_CALLOFF_TICKET = "MULTIRIDE_CALLOFF_TICKET"

const val SERVICE_TYPE_MULTIRIDE_MONTH_CARD = "MULTIRIDE_MONTH_CARD"

const val SERVICE_TYPE_MULTIRIDE_MOVINGO = "MULTIRIDE_MOVINGO"

const val SERVICE_TYPE_MULTIRIDE_MOVINGO_PREMIUM = "MULTIRIDE_MOVINGO_PREMIUM"
