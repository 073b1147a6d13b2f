/*
 * Derives the display values and action visibility for the travel pass details screen from one
 * optional TravelPass plus resources and a date format. Expiry and removal values come from a
 * TravelPassValidityUtils built from the end of the validity period. Most other properties are
 * getters that recompute on each read, so values that depend on the current time, such as
 * isInValidityPeriod, reflect the moment they are read. A null travelPass makes the text values
 * null and the action flags false, except shouldShowDefaultTravelPassCard, which is then true.
 */
package se.sj.android.ticket.travelpass_details

import android.content.res.Resources

import androidx.compose.runtime.Composable

import java.time.OffsetDateTime

import se.sj.android.fagus.common.date.Application
import se.sj.android.fagus.common.date.DateTimeFormat
import se.sj.android.fagus.model.shared.TicketType
import se.sj.android.ticket.shared.travelpass.TravelPass
import se.sj.android.ui.compose.components.travel_pass.TravelPassCardTheme
import se.sj.android.ui.compose.components.travel_pass.TravelPassValidityUtils

/**
 * The default validity helper receives only the end bound of validityPeriod, or null when there is
 * no pass or no period.
 */
class TravelPassDetailsScreenState internal constructor(
    val resources: Resources,
    val dateTimeFormat: DateTimeFormat,
    val isLoading: Boolean,
    val travelPass: TravelPass?,
    private val travelPassValidityUtils: TravelPassValidityUtils =
        TravelPassValidityUtils(travelPass?.validityPeriod?.second),
) {
    /**
     * These two flags are read once, when the object is constructed, not on each access.
     */
    val shouldShowWillBeRemovedInfo = travelPassValidityUtils.shouldShowWillBeRemoved
    val shouldShowWillExpireInfo = travelPassValidityUtils.shouldShowWillExpire

    private val fullDayMonthYearFormatter =
        dateTimeFormat.fullDayMonthYearFormatter(Application.applicationLocale)

    @Composable
    fun getPassengerNameAndCategory(): String? {
        return travelPass?.let { travelPass -> getPassengerNameAndCategory(travelPass) }
    }

    val cardNumber
        get() = travelPass?.cardNumber

    /**
     * Both bounds use the full day-month-year formatter, joined as "first - last".
     */
    val travelPassValidityDateString: String?
        get() = travelPass?.validityPeriodForDisplay?.let { (firstDay, lastDay) ->
            "${firstDay.format(fullDayMonthYearFormatter)} - ${lastDay.format(fullDayMonthYearFormatter)}"
        }

    /**
     * Returns null unless the helper supplies all three remaining counts.
     */
    val travelPassExpiredInfoTitle: String?
        get() {
            val daysUntilRemoval = travelPassValidityUtils.daysUntilRemoval
            val hoursUntilRemoval = travelPassValidityUtils.hoursUntilRemoval
            val minutesUntilRemoval = travelPassValidityUtils.minutesUntilRemoval

            return if (daysUntilRemoval != null &&
                hoursUntilRemoval != null &&
                minutesUntilRemoval != null
            ) {
                // Only the largest nonzero unit is shown. For example, with 0 days, 5 hours and 30
                // minutes the hours plural is used with 5. When days and hours are both 0, minutes
                // are used even if they are 0.
                val durationString = when {
                    daysUntilRemoval > 0 -> resources.getQuantityString(
                        R.plurals.ticket_travelPassTicketScreen_validityDays_plural,
                        daysUntilRemoval,
                        daysUntilRemoval
                    )

                    hoursUntilRemoval > 0 -> resources.getQuantityString(
                        R.plurals.ticket_travelPassTicketScreen_validityHours_plural,
                        hoursUntilRemoval,
                        hoursUntilRemoval
                    )

                    else -> resources.getQuantityString(
                        R.plurals.ticket_travelPassTicketScreen_validityMinutes_plural,
                        minutesUntilRemoval,
                        minutesUntilRemoval
                    )
                }
                resources.getString(
                    R.string.ticket_travelPassDetailsScreen_validityRemovalCardTitle,
                    durationString
                )
            } else {
                null
            }
        }

    /**
     * A missing pass or trip counter counts as 0 and selects the plain removal message. Any
     * positive current value selects the call-off message.
     */
    val travelPassExpiredInfoText: String
        get() {
            val tripCounter = travelPass?.tripCounter?.currentValue ?: 0

            return if (tripCounter > 0) resources.getString(
                R.string.ticket_travelPassDetailsScreen_validityRemovalCallOffCardMessage
            )
            else resources.getString(
                R.string.ticket_travelPassDetailsScreen_validityRemovalCardMessage
            )
        }

    val travelPassName
        get() = travelPass?.cardName

    /**
     * True only when a trip counter exists and is not unlimited.
     */
    val shouldShowTripCounter: Boolean
        get() = travelPass?.tripCounter?.let { !it.unlimited } ?: false

    /**
     * Exactly one of the counter card and the default card is shown.
     */
    val shouldShowDefaultTravelPassCard: Boolean
        get() = !shouldShowTripCounter

    val travelPassCardTheme: TravelPassCardTheme
        get() = TravelPassCardTheme.fromCardImage(travelPass?.cardImage)

    val isExpired
        get() = travelPassValidityUtils.isExpired()

    val isActive: Boolean?
        get() = travelPass?.isActive

    /**
     * With no pass, or no validity period, the pass counts as in its period.
     */
    private val isInValidityPeriod: Boolean
        get() {
            return travelPass?.validityPeriod?.let { (start, end) ->
                val now = OffsetDateTime.now()

                // Both bounds are exclusive: at exactly the start or end instant this is false. A
                // missing bound does not limit the period.
                (start?.isBefore(now) ?: true) && (end?.isAfter(now) ?: true)
            } ?: true

        }

    val shouldShowRenewTravelPassBeforeExpiry: Boolean
        get() = travelPassValidityUtils.shouldShowRenewTravelPassBeforeExpiry

    val shouldShowMovingoAction: Boolean
        get() = travelPass?.let {
            // All three conditions must hold: the pass is valid, it is Movingo, and the current
            // time falls inside its validity period.
            it.isValid() && it.isMovingo && isInValidityPeriod
        } ?: false

    /**
     * Not restricted to the validity period, unlike the validation actions.
     */
    val shouldShowPurchaseTicketWithTravelPassAction: Boolean
        get() = travelPass?.let { !it.isMovingo } ?: false

    val shouldShowValidateYearCardActions: Boolean
        get() = travelPass?.let { it.isYearCard && isInValidityPeriod } ?: false

    val shouldShowValidateRecruitCardActions: Boolean
        get() = travelPass?.let { it.isRecruitCard && isInValidityPeriod } ?: false

    val shouldShowPurchaseTicketWithYearCard: Boolean
        get() = travelPass?.isYearCard ?: false

    /**
     * Requires at least one barcode ticket document. Year cards and Movingo passes use their own
     * actions instead.
     */
    val shouldShowValidateTravelPassAction: Boolean
        get() = travelPass?.let {
            !it.isYearCard && !it.isMovingo &&
                it.ticketDocuments.any { document -> document.type === TicketType.Barcode } &&
                isInValidityPeriod
        } ?: false
}
