/*
 * Builds the price details for a ticket cancellation from the booking in the assisted
 * CancelTicketState. A Molecule composition, running in the view model's scope, produces a
 * UiState. It picks the booking's journey with CHANGED status and narrows its passengers to those
 * provisionally cancelled. It then sums what they paid and pairs that with the booking's refund
 * and the journey's fee.
 */
package se.sj.android.ticket.cancel.checkout.price_details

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
import se.sj.android.fagus.model.booking.JourneyPassenger
import se.sj.android.fagus.model.shared.PointPrice
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.ticket.cancel.CancelTicketState

class CancelTicketPriceDetailsViewModel @AssistedInject constructor(
        @Assisted state: CancelTicketState
) : ViewModel() {

    /**
     * ContextClock mode takes its frame clock from the coroutine context, so
     * AndroidUiDispatcher.Main is added here. The scope still ends when viewModelScope is
     * cancelled.
     */
    private val moleculeScope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)
    val uiState: StateFlow<UiState> = moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) {

        // First journey with status CHANGED, or null. When it is null, later steps yield null or
        // empty values.
        val journeyToBeCancelled = state.cancellableTicket.booking.getJourneyToBeCancelled()

        val provisionallyCancelledPassengers =
                journeyToBeCancelled.getProvisionallyCancelledPassengers()

        val journeyToBeCancelledPrice = provisionallyCancelledPassengers.getJourneyToBeCancelledPrice(
                currency = state.cancellableTicket.booking.currency,
        )

        val totalPriceToRefund = state.cancellableTicket.booking.priceToRefund

        UiState(
                isLoading = false,
                passengers = state.cancellableTicket.booking.passengers
                        .filter { passenger ->
                            provisionallyCancelledPassengers?.any {
                                it.id == passenger.id
                            } == true
                        },
                journey = journeyToBeCancelled,
                journeyToBeCancelledPrice = journeyToBeCancelledPrice,
                priceToRefund = totalPriceToRefund,
                cancellationFee = journeyToBeCancelled?.feeAmount,
        )
    }

    private fun Booking.getJourneyToBeCancelled(): Journey? = journeys.find { it.status == BookingStatus.CHANGED }

    private fun Journey?.getProvisionallyCancelledPassengers(): List<JourneyPassenger>? = this?.passengers
            ?.filter(JourneyPassenger::provisionallyCancelled)

    /**
     * Sums money and points separately, counting a null amount as 0.0. For example, payments of
     * 120.0 and 80.0 give 200.0. A null list gives 0.0 totals, and a null currency returns null.
     */
    private fun List<JourneyPassenger>?.getJourneyToBeCancelledPrice(currency: Currency?): TotalPrice? {
        val totalPrice = this
                ?.fold(0.0) { acc, journeyPassenger -> acc + (journeyPassenger.totalPricePaid.amount ?: 0.0) } ?: 0.0
        val totalPointPrice = this
                ?.fold(0.0) { acc, journeyPassenger -> acc + (journeyPassenger.totalPricePaid.points ?: 0.0) } ?: 0.0
        return currency?.let { TotalPrice(price = Price(it, totalPrice), pointPrice = PointPrice(points = totalPointPrice)) }
    }

    /**
     * Used by the route's hiltViewModel call to pass the runtime CancelTicketState into the
     * constructor.
     */
    @AssistedFactory
    interface Factory {

        fun create(state: CancelTicketState): CancelTicketPriceDetailsViewModel
    }
}
