package se.sj.android.purchase.search.state

import java.time.LocalDateTime
import kotlinx.coroutines.flow.StateFlow
import se.sj.android.fagus.model.customer.CorporateAgreement
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.Station

/**
 * Mutable state for the search screen. Routes and passengers are set through methods and promo codes
 * through their property, while origin, destination, passengers and corporate agreement are
 * observable as state flows.
 */
interface SearchState {
  fun setRoute(route: Route)

  val passengers: List<Passenger>

  fun setPassengers(passengers: List<Passenger>)

  fun setPassengerListId(passengerListId: String)

  fun addPassenger(passenger: Passenger)

  fun updatePassenger(passenger: Passenger)

  fun clearPreviousSearch()

  fun setExpirationTime(expiresAt: LocalDateTime?)

  var promoCodes: List<String>

  /**
   * Null whenever no provisional booking id is held.
   */
  val provisionalBookingId: String?

  val originFlow: StateFlow<Station?>

  val destinationFlow: StateFlow<Station?>

  val passengersFlow: StateFlow<List<Passenger>>

  val selectedCorporateAgreement: StateFlow<CorporateAgreement?>
}
