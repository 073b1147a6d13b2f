/*
 * Read view of the search step: the passenger, the origin and destination as observable
 * StateFlows, the chosen corporate agreement, and any provisional booking, which clearBooking
 * discards.
 */
package se.sj.android.purchase.travel_pass

import kotlinx.coroutines.flow.StateFlow
import se.sj.android.fagus.model.customer.CorporateAgreement
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.Station

interface SearchTravelPassState {

    val passenger: Passenger
    fun setPassenger(passenger: Passenger)

    val origin: StateFlow<Station>
    val destination: StateFlow<Station>
    val provisionalBookingId: String?
    fun setRoute(route: Route)
    val selectedCorporateAgreement: StateFlow<CorporateAgreement?>
    fun clearBooking()
}
