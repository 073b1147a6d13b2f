/*
 * Works out the first and last dates a timetable calendar may offer. getAllowedDateRange picks a
 * base range by purchase mode: change and rebooking modes use the validity of the chosen pricing
 * token, and other modes use the travellers' discount periods. It then moves the start up to at
 * least today and the earliest departure date, and falls back to a one-year end when needed.
 */
package se.sj.android.purchase2.timetable

import com.melsanor.apputils.common.collect.ImmutableList
import org.threeten.bp.LocalDate
import se.sj.android.api.objects.SJAPIPricingToken
import se.sj.android.purchase2.PurchaseMode
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller
import se.sj.android.util.DateUtils

open class AllowedCalendarRangeCalculator() {

    fun getAllowedDateRange(
        travellers: ImmutableList<PurchaseJourneyTraveller>,
        parameter: TimetableParameter,
        useLoyaltyPoints: Boolean,
    ): Pair<LocalDate, LocalDate> {
        val bookingRange = when (parameter.mode) {
            PurchaseMode.CHANGE, PurchaseMode.REBOOKING, PurchaseMode.DISRUPTION_REBOOKING ->
                getAllowedDateRangeForChangeRebooking(travellers, parameter, false)
            else -> getAllowedDateRangeForNormalBooking(travellers, parameter)
        }

        val today = getCurrentDate()
        // In change modes the range is null when no pricing token matches, so the start falls back
        // to today.
        var startDate = if (bookingRange != null && bookingRange.first > today) {
            bookingRange.first
        } else {
            today
        }

        val earliestDepartureTimeDate = parameter.earliestDepartureTime.toLocalDate()
        if (earliestDepartureTimeDate > startDate) {
            startDate = earliestDepartureTimeDate
        }

        // If the start has been pushed past the range end, the end resets to a year from today.
        // For example, a token range of Jan 1–10, today Jan 5 and an earliest departure of Jan 20
        // give a start of Jan 20 and an end of Jan 5 next year.
        val endDate = bookingRange?.second ?: today.plusYears(1)
        return Pair(startDate, if (endDate.isBefore(startDate)) today.plusYears(1) else endDate)
    }

    /**
     * Uses the zone from DateUtils rather than the device zone, and subclasses can override it.
     */
    internal open fun getCurrentDate(): LocalDate = LocalDate.now(org.threeten.bp.ZoneId.of(DateUtils.getSJZoneId().id))

    internal fun getPricingToken(
        parameter: TimetableParameter,
        useLoyaltyPoints: Boolean
    ): SJAPIPricingToken? {
        val companyContractKey = parameter.companyContractKey
        // A company contract key takes precedence over loyalty points, and a missing token map
        // yields null.
        return if (companyContractKey != null) {
            // If we have company contract we use the token for specific company contract
            parameter.pricingTokens?.get(companyContractKey)
        } else if (useLoyaltyPoints && parameter.mode == PurchaseMode.PURCHASE) {
            parameter.pricingTokens?.get("POINTS")
        } else {
            // Otherwise we use the standard token
            parameter.pricingTokens?.get("STANDARD")
        }
    }

    private fun getAllowedDateRangeForNormalBooking(
        travellers: ImmutableList<PurchaseJourneyTraveller>,
        parameter: TimetableParameter,
    ): Pair<LocalDate, LocalDate> {
        // Get all discount periods that are in use.
        val interval = travellers.mapNotNull { traveller ->
            traveller.discount?.applicableDiscount?.validityPeriods
        }.flatten().minByOrNull { it.startDate }
        // Take the earliest start date among all travellers' discount periods.
        val startDate = interval?.startDate?.let { LocalDate.of(it.year, it.monthValue, it.dayOfMonth) }

        val today = getCurrentDate()
        // The start can lie in the past when a discount period began earlier, and the caller
        // clamps it to today.
        return Pair(startDate ?: today, today.plusYears(1))
    }

    private fun getAllowedDateRangeForChangeRebooking(
        travellers: ImmutableList<PurchaseJourneyTraveller>,
        parameter: TimetableParameter,
        useLoyaltyPoints: Boolean
    ): Pair<LocalDate, LocalDate>? {
        val pricingToken = getPricingToken(parameter, useLoyaltyPoints)
        return pricingToken?.let {
            // Rebuilds both ends from their year, month and day fields, dropping any time of day.
            Pair(LocalDate.of(it.startDate.year, it.startDate.monthValue, it.startDate.dayOfMonth), LocalDate.of(it.stopDate.year, it.stopDate.monthValue, it.stopDate.dayOfMonth))
        }
    }
}
