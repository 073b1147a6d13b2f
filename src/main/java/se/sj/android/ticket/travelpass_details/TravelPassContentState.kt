/*
 * Turns a travel pass, which may be missing, into the strings and flags that a details screen
 * displays. The validity flags come from a TravelPassValidityUtils built from the pass's end date
 * unless one is passed in. Two of them are read once at construction, while the string properties
 * are getters recomputed from the pass and resources on each access. A null travelPass yields null
 * for most strings, the all-routes label, the plain expired text and the SJGREEN card theme.
 */
package se.sj.android.ticket.travelpass_details

import android.content.res.Resources

import java.util.Locale

import se.sj.android.fagus.common.date.DateTimeFormat
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.purchase.common.util.asPresentableString
import se.sj.android.ui.compose.components.travel_pass.TravelPassCardTheme
import se.sj.android.ui.compose.components.travel_pass.TravelPassValidityUtils

class TravelPassContentState(
    val resources: Resources,
    val dateTimeFormat: DateTimeFormat,
    val isLoading: Boolean,

    val travelPass: TravelPassInstance?,
    private val travelPassValidityUtils: TravelPassValidityUtils = TravelPassValidityUtils(validityEndDate = travelPass?.validityEndDate),
) {

    /**
     * These two are copied once at construction. The expired property, by contrast, reads the
     * utils on every access.
     */
    val shouldShowWillBeRemovedInfo: Boolean = travelPassValidityUtils.shouldShowWillBeRemoved
    val shouldShowWillExpireInfo: Boolean = travelPassValidityUtils.shouldShowWillExpire

    /**
     * Built once with the default locale, so a later locale change shows only in a newly built
     * state.
     */
    private val fullDayMonthYearFormatter = dateTimeFormat.fullDayMonthYearFormatter(Locale.getDefault())

    /**
     * Null unless the pass has both dates. For example, dates formatted as A and B give "A - B".
     */
    val travelPassValidityDateString: String?
        get() = travelPass?.let { travelPass ->
            travelPass.validityStartDate?.let { startDate ->
                travelPass.validityEndDate?.let { endDate ->
                    val formattedStartDate = startDate.format(fullDayMonthYearFormatter)
                    val formattedEndDate = endDate.format(fullDayMonthYearFormatter)
                    "$formattedStartDate - $formattedEndDate"
                }
            }
        }

    val holderString: String?
        get() = travelPass?.holder?.let { holder ->
            val formattedName = "${holder.firstName} ${holder.lastName}"
            // The passenger type is turned into a localised label through resources, so the result
            // reads as the full name, a comma, then that label.
            val formattedPassengerType = holder.passengerType.asPresentableString(resources = resources)
            "$formattedName, $formattedPassengerType"
        }

    val cardNumberString: String?
        get() = travelPass?.cardNumber

    /**
     * Falls back to the all-routes label when the pass or either station is missing, so this is
     * never null.
     */
    val routeString: String
        get() = (
                travelPass?.originStation?.let { origin ->
                    travelPass.destinationStation?.let { destination ->
                        resources.getString(se.sj.android.ui.compose.components.R.string.common_route_format, origin.name, destination.name)
                    }
                } ?: resources.getString(R.string.travelpass_travelPassDetailsScreen_allRoutes_label)
                )

    /**
     * Null when the utils give no relative removal time; otherwise that text fills the format
     * string.
     */
    val travelPassExpiredInfoTitle: String?
        get() = travelPassValidityUtils.willBeRemovedRelativeDateTimeString?.let { willBeRemovedIn ->
            resources.getString(R.string.travelpass_travelPassDetailsScreen_expiredInfoTitle_format_label, willBeRemovedIn)
        }

    /**
     * The with-trips wording appears only when more than 0 trips remain. A count of 0, a negative
     * count or a missing counter all give the plain expired text.
     */
    val travelPassExpiredInfoText: String
        get() = travelPass?.tripCounter?.currentValue?.let { remainingTrips ->
            if (remainingTrips > 0) {
                resources.getString(R.string.travelpass_travelPassDetailsScreen_expiredWithTripsInfo)
            } else {
                resources.getString(R.string.travelpass_travelPassDetailsScreen_expiredInfo)
            }
        } ?: resources.getString(R.string.travelpass_travelPassDetailsScreen_expiredInfo)

    val travelPassName: String?
        get() = travelPass?.cardName

    /**
     * True only for a counter that is not unlimited. A missing pass or counter gives false.
     */
    val shouldShowTripCounter: Boolean
        get() = travelPass?.tripCounter?.let { tripCounter ->
            tripCounter.unlimited.not()
        } ?: false

    /**
     * True for a present pass whose counter is unlimited or absent, and false without a pass. So
     * when a pass exists, exactly one of the two card styles applies.
     */
    val shouldShowDefaultTravelPassCard: Boolean
        get() = travelPass?.let { travelPass ->
            shouldShowTripCounter.not()
        } ?: false

    val travelPassCardTheme: TravelPassCardTheme
        get() = TravelPassCardTheme.fromCardImage(cardImage = travelPass?.cardImage ?: "SJGREEN")

    val expired: Boolean
        get() = travelPassValidityUtils.expired
}
