/*
 * Contract for the state of a travel pass purchase. The passenger and selected offer are exposed
 * as flows and changed through setters, while the ids, date, route and agreement are read as plain
 * values.
 */
package se.sj.android.purchase.travel_pass

import java.time.LocalDate

import kotlinx.coroutines.flow.Flow

import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.TravelPassOffer
import se.sj.android.purchase.travel_pass.search.InitSearchTravelPassResult

interface PurchaseTravelPassOverviewState {
    val passengerFlow: Flow<Passenger>
    val travelPassFlow: Flow<TravelPassOffer>

    val passengerListId: String
    /**
     * Nullable, so callers must handle the case with no booking id.
     */
    val provisionalBookingId: String?
    val date: LocalDate
    val route: Route
    val corporateAgreementId: String?

    fun setPassenger(passenger: Passenger)

    /**
     * Accepts null as well as an offer.
     */
    fun setSelectedTravelPass(travelPass: TravelPassOffer?)

    fun setSearchResult(result: InitSearchTravelPassResult)
}
