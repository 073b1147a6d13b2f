/*
 * Works out, once at construction, the figures for the cancelled-journey price details from the
 * booking in the rebook state. These are the new journey (status NEW), the provisionally cancelled
 * one (status CHANGED), the amount paid on it by passengers shared with the new journey, and those
 * passengers. A Molecule composition on the Android main UI dispatcher, tied to the view model's
 * scope, publishes them as a StateFlow of UiState. Instances are built through the assisted
 * Factory.
 */
package se.sj.android.ticket.rebook.checkout.price_details_cancelled

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.cash.molecule.AndroidUiDispatcher
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import java.util.Currency

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.booking.BookingStatus
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Price
import se.sj.android.ticket.rebook.RebookPriceDetailsState

class CancelledPriceDetailsViewModel @AssistedInject constructor(
  @param:Assisted private val state: RebookPriceDetailsState,
) : ViewModel() {
  private val moleculeScope: CoroutineScope
  private val newJourney: Journey?
  private val provisionallyCancelledJourney: Journey?
  private val bookingCurrency: Currency?
  private val journeyToBeCancelledPrice: Price?
  private val passengers: List<Passenger>
  val uiState: StateFlow<UiState>
  init {
    moleculeScope = CoroutineScope(viewModelScope.coroutineContext.plus(AndroidUiDispatcher.Main))
    // firstOrNull takes only the first match. Without a NEW journey this stays null, so the price
    // sum below is zero and the passenger list is empty.
    newJourney = state.booking?.journeys?.firstOrNull { it.status == BookingStatus.NEW }
    provisionallyCancelledJourney = this.state.booking?.journeys?.firstOrNull { it.status == BookingStatus.CHANGED }
    bookingCurrency = this.state.booking?.currency
    // Sum of what was paid for the cancelled journey by passengers who also travel on the new journey
    journeyToBeCancelledPrice = provisionallyCancelledJourney?.passengers?.let { cancelledPassengers ->
      val sum = cancelledPassengers
        .filter { passenger -> newJourney?.passengers?.any { passenger.id == it.id } == true }
        .sumOf { it.totalPricePaid.amount ?: 0.0 }
      // Without a booking currency no Price can be built, so the result is null even when the sum
      // is non-zero.
      bookingCurrency?.let { currency ->
        Price(currency, sum)
      }
    }
    // Booking passengers who travel on the new journey
    val booking = this.state.booking
    passengers = if (booking != null) {
      val journey = newJourney
      journey?.let {
        // Keeps the booking's own Passenger records, in booking order, matched by id against the
        // new journey.
        booking.passengers.filter { passenger -> journey.passengers.any { it.id == passenger.id } }
      } ?: emptyList()
    } else {
      emptyList()
    }
    // The body reads only fields fixed in init, so every recomposition emits an equal UiState.
    uiState = moleculeScope.launchMolecule(RecompositionMode.ContextClock) {
      UiState(
        booking = this@CancelledPriceDetailsViewModel.state.booking!!,
        journeyToBeCancelledPrice = this@CancelledPriceDetailsViewModel.journeyToBeCancelledPrice,
        newJourney = this@CancelledPriceDetailsViewModel.newJourney,
        provisionallyCancelledJourney = this@CancelledPriceDetailsViewModel.provisionallyCancelledJourney,
        passengers = this@CancelledPriceDetailsViewModel.passengers,
      )
    }
  }

  @AssistedFactory
  interface Factory {
    /**
     * Callers pass the rebook state here, and Dagger generates the implementation that builds the
     * view model.
     */
    fun create(state: RebookPriceDetailsState): CancelledPriceDetailsViewModel
  }

  data class UiState(
    val booking: Booking,
    val journeyToBeCancelledPrice: Price?,
    val newJourney: Journey?,
    val provisionallyCancelledJourney: Journey?,
    val passengers: List<Passenger>,
  )
}
