/*
 * Holds the result of one timetable search: its token, filter, date, routes, priced journeys,
 * planned disturbances, and loyalty and points-payment state. The init block blocks paying with
 * points without a loyalty membership.
 */
package se.sj.android.purchase2.timetable

import com.melsanor.apputils.common.collect.ImmutableList
import org.threeten.bp.LocalDate
import se.sj.android.purchase2.ui.TimetableJourneyWithPrices
import se.sj.android.purchase2.ui.TimetableRoute

data class Timetable(
    val token: String,
    val filter: TimetableFilter,
    val journeys: ImmutableList<TimetableJourneyWithPrices>,
    val date: LocalDate,
    val defaultRoute: TimetableRoute,
    val selectedRoute: TimetableRoute,
    /**
     * A list of planned disturbances that will affect the trip that user is searching for.
     */
    val plannedDisturbances: List<PlannedDisturbance>,
    val loyaltyMembership: TimetableLoyaltyMembership? = null,
    val payWithPointsAvailability: PayWithPointsAvailability,
    val payWithPoints: Boolean,
    val haveChildInLap: Boolean,
    val showDepartedJourneys: Boolean,
) {
    init {
        if (payWithPoints) {
            // This throws IllegalArgumentException when payWithPoints is true but
            // loyaltyMembership is null, so such a Timetable can't be built.
            requireNotNull(loyaltyMembership)
        }
    }
}
