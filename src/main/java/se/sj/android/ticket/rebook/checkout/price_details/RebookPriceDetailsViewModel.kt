/*
 * Builds a fixed price-details state for a rebooking from the booking passed in at creation. It
 * finds the booking's NEW journey and its CHANGED journey, prices the changed journey from the
 * passengers the two share, and wraps all of it in one UiState that never changes afterwards. The
 * booking must be non-null, or building uiState throws.
 */
package se.sj.android.ticket.rebook.checkout.price_details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.Currency
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.booking.BookingStatus
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.booking.JourneyPassenger
import se.sj.android.fagus.model.shared.Price
import se.sj.android.ticket.rebook.RebookPriceDetailsState

/**
 * The state comes through Factory.create at runtime, not from the dependency graph.
 */
class RebookPriceDetailsViewModel @AssistedInject constructor(
  @Assisted state: RebookPriceDetailsState,
) : ViewModel() {

  @AssistedFactory
  interface Factory {
    fun create(state: RebookPriceDetailsState): RebookPriceDetailsViewModel
  }

  data class UiState(
    val booking: Booking,
    val journeyToBeCancelledPrice: Price?,
    val newJourney: Journey?,
    val provisionallyCancelledJourney: Journey?,
  )

  private val newJourney = state.booking.getNewJourney()
  private val provisionallyCancelledJourney = state.booking.getProvisionallyCancelledJourney()
  /**
   * This must stay declared above journeyToBeCancelledPrice, because that initializer reads it.
   * Moved below, it would still be null during that call, and the price would be null.
   */
  private val bookingCurrency: Currency? = state.booking?.currency

  private val journeyToBeCancelledPrice = getJourneyToBeCancelledPrice(newJourney, provisionallyCancelledJourney)

  /**
   * The emitted value equals initialValue, so collectors see the same state before and after the
   * lazy upstream starts.
   */
  val uiState: StateFlow<UiState> = flowOf(
    UiState(
      booking = state.booking!!,
      journeyToBeCancelledPrice = journeyToBeCancelledPrice,
      newJourney = newJourney,
      provisionallyCancelledJourney = provisionallyCancelledJourney,
    )
  ).stateIn(
    scope = viewModelScope,
    started = SharingStarted.Lazily,
    initialValue = UiState(
      booking = state.booking!!,
      journeyToBeCancelledPrice = journeyToBeCancelledPrice,
      newJourney = newJourney,
      provisionallyCancelledJourney = provisionallyCancelledJourney,
    )
  )

  /**
   * Returns the first match, or null when the booking, its journeys or any NEW journey is absent.
   */
  private fun Booking?.getNewJourney(): Journey? {
    return this?.journeys?.find { journey ->
      journey.status == BookingStatus.NEW
    }
  }

  private fun Booking?.getProvisionallyCancelledJourney(): Journey? {
    return this?.journeys?.find { journey ->
      journey.status == BookingStatus.CHANGED
    }
  }

  // Sums what was paid for the passengers of the cancelled journey who also travel on the new one.
  private fun getJourneyToBeCancelledPrice(newJourney: Journey?, provisionallyCancelledJourney: Journey?): Price? {
    // For example, cancelled passengers A (300.0), B (no amount) and C (200.0), with A and B on
    // the new journey, give 300.0. With no shared passengers the sum is 0.0, not null.
    return provisionallyCancelledJourney?.passengers
      ?.filter { provisionallyCancelledPassenger: JourneyPassenger ->
        newJourney?.passengers?.any { newPassenger ->
          provisionallyCancelledPassenger.id == newPassenger.id
        } == true
      }
      ?.sumOf { it.totalPricePaid.amount ?: 0.0 }
      ?.let { total -> bookingCurrency?.let { currency -> Price(currency, total) } }
  }

}
