/*
 * Defines the contract for a timetable search. It holds fixed search inputs and times, and exposes
 * the price type and corporate agreement as StateFlow values that callers collect. Filters are
 * held per direction as Compose MutableState, so a write to them triggers recomposition.
 */
package se.sj.android.purchase.timetable.state

import androidx.compose.runtime.MutableState

import java.time.LocalDateTime

import kotlinx.coroutines.flow.StateFlow

import se.sj.android.fagus.model.customer.CorporateAgreement
import se.sj.android.fagus.model.journey_search.Departure
import se.sj.android.fagus.model.journey_search.Offers
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.fagus.model.shared.Station
import se.sj.android.purchase.timetable.filter.TimetableFilters

interface TimetableState {

  val origin: Station

  val destination: Station

  val selectedCorporateAgreement: StateFlow<CorporateAgreement?>

  val shownPriceType: StateFlow<PriceType>

  val promoCodes: List<String>

  val journeyPassengers: List<Passenger>

  val outboundJourneyArrivalTime: LocalDateTime?

  val inboundJourneyDepartureTime: LocalDateTime?

  fun appliedFilters(direction: SearchJourneyDirection): MutableState<TimetableFilters>

  val appliedOutboundFilters: MutableState<TimetableFilters>

  val appliedInboundFilters: MutableState<TimetableFilters>

  /**
   * JVM callers see the setter as updatePassengerListId, not setPassengerListId. The suppression
   * silences the compiler's warning about using JvmName on an interface member.
   */
  @Suppress("INAPPLICABLE_JVM_NAME") @set:JvmName("updatePassengerListId") var passengerListId: String?

  fun setShownPriceType(priceType: PriceType)

  fun addDeparture(departure: Departure, offers: Offers)
}
