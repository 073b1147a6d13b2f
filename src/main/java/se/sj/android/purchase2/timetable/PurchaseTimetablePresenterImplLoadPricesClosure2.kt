/*
 * Turns a points choice and loyalty membership into a stream of priced timetables for one search.
 * It first decides whether paying with points is possible, then has the presenter attach prices to
 * the captured journeys using the available fetch tokens. Results whose search date no longer
 * matches the presenter's date are dropped, and each remaining priced list is wrapped in a
 * successful Timetable result carrying the filter, routes, disturbances and points settings.
 */
package se.sj.android.purchase2.timetable

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableSet

import io.reactivex.Observable
import io.reactivex.ObservableSource

import se.sj.android.purchase2.PriceFetchToken
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.purchase2.ui.TimetableRoute
import se.sj.android.util.DataResult

internal class PurchaseTimetablePresenterImplLoadPricesClosure2(
    private val searchData: SearchData,
    private val presenter: PurchaseTimetablePresenterImpl,
    private val journeys: ImmutableList<TimetableJourney>,
    private val availableFetchTokens: Observable<ImmutableSet<PriceFetchToken>>,
    private val filter: TimetableFilter,
    private val route: TimetableRoute,
    private val plannedDisturbances: List<PlannedDisturbance>
) : (Pair<Boolean, TimetableLoyaltyMembership?>) -> ObservableSource<out DataResult<Timetable>> {

    override fun invoke(data: Pair<Boolean, TimetableLoyaltyMembership?>): ObservableSource<out DataResult<Timetable>> {
        val loyaltyMembership = data.second
        // Points need both a membership and a points pricing token; the !! throws
        // NullPointerException if pricingTokens is null.
        val payWithPointsAvailability = if (loyaltyMembership != null && searchData.pricingTokens!!.points != null) {
            when {
                // A company contract is checked before children, so a member booking under a
                // contract with children travelling gets UNAVAILABLE_COMPANY_CONTRACT.
                presenter.parameter.companyContractKey != null -> PayWithPointsAvailability.UNAVAILABLE_COMPANY_CONTRACT
                searchData.areChildrenTravelling -> PayWithPointsAvailability.UNAVAILABLE_CHILDREN
                else -> PayWithPointsAvailability.AVAILABLE
            }
        } else {
            // Also reached when a member searched without a points pricing token.
            PayWithPointsAvailability.UNAVAILABLE_NOT_MEMBER
        }
        // The user's request holds only when points are available; for example, true with
        // UNAVAILABLE_CHILDREN gives usePoints false.
        val usePoints = data.first && payWithPointsAvailability == PayWithPointsAvailability.AVAILABLE
        // Each priced list becomes a Success Timetable with showDepartedJourneys fixed to false,
        // defaultRoute taken from the search and selectedRoute set to the captured route.
        return with(presenter) { journeys.withPrices(searchData, availableFetchTokens, usePoints) }
                // Drop prices for a date that is no longer selected
                .filter { searchData.date == presenter.date }
                .map { journeysWithPrices ->
                    DataResult.Success(
                        Timetable(
                            token = searchData.timetableToken,
                            filter = filter,
                            journeys = journeysWithPrices,
                            date = searchData.date,
                            defaultRoute = searchData.route,
                            selectedRoute = route,
                            plannedDisturbances = plannedDisturbances,
                            loyaltyMembership = loyaltyMembership,
                            payWithPointsAvailability = payWithPointsAvailability,
                            payWithPoints = usePoints,
                            haveChildInLap = searchData.haveChildInLap,
                            showDepartedJourneys = false
                        )
                    )
                }
    }
}
