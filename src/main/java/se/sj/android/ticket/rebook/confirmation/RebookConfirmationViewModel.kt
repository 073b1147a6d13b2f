/*
 * Loads one booking after a rebooking and exposes it as a single UI state for the confirmation
 * screen. Construction starts the fetch. The fetch writes to three private flows: loading, error
 * and booking. uiState combines them and narrows the booking to the passengers and journey named
 * in the assisted RebookConfirmationState, plus refund details from that state. Traffic-info
 * subscriptions are refreshed only when the screen asks.
 */
package se.sj.android.ticket.rebook.confirmation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.booking.Customer
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.booking.Refund
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.ticket.rebook.RebookConfirmationState
import se.sj.android.ticket.rebook.RebookTicketRepository
import se.sj.android.ticket.shared.repository.JourneyRepository
import timber.log.Timber

class RebookConfirmationViewModel
@AssistedInject
constructor(
    savedStateHandle: SavedStateHandle,
    @Assisted private val state: RebookConfirmationState,
    private val repository: RebookTicketRepository,
    private val journeyRepository: JourneyRepository,
) : ViewModel() {
    // Read once from the saved-state key "bookingId"; when absent, no booking is ever requested.
    private val bookingId: String? = savedStateHandle["bookingId"]
    private val isLoading = MutableStateFlow(false)
    private val exception = MutableStateFlow<Exception?>(null)
    private val booking = MutableStateFlow<Booking?>(null)

    // Every booking change rebuilds all derived fields, and each combined value carries a non-null
    // refundState. Collection starts with the first subscriber and then stays active for the life
    // of viewModelScope. Until the first combination, subscribers see the initial value, whose
    // refundState is null.
    val uiState: StateFlow<UiState> =
        combine(isLoading, exception, booking) { loading, error, booking ->
                UiState(
                    isLoading = loading,
                    exception = error,
                    bookingNumber = booking?.bookingNumber,
                    customer = booking?.customer,
                    passengers = booking?.rebookedPassengers(),
                    journey = booking?.rebookedJourney(),
                    refundState =
                        ConfirmationRefundState(
                            refunds = state.checkoutRefunds?.refunds,
                            hasConsistentFlexibility = booking?.getCancelledJourney()?.hasConsistentFlexibility,
                            customerEmail = booking?.customer?.email,
                        ),
                    hasDisruption = state.hasDisruption,
                )
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue =
                    UiState(
                        isLoading = false,
                        exception = null,
                        bookingNumber = null,
                        customer = null,
                        passengers = null,
                        journey = null,
                        refundState = null,
                        hasDisruption = state.hasDisruption,
                    ),
            )

    init {
        fetchBooking()
    }

    // Runs in viewModelScope, so clearing the ViewModel cancels an unfinished update.
    fun updateTrafficInfoSubscriptions() {
        viewModelScope.launch { journeyRepository.updateTrainSubscriptions() }
    }

    private fun fetchBooking() {
        viewModelScope.launch {
            isLoading.value = true
            try {
                // With a null bookingId the loading flag goes true and straight back to false,
                // leaving booking null and no exception.
                bookingId?.let { booking.value = repository.getBooking(it) }
                isLoading.value = false
            } catch (e: Exception) {
                // Any Exception from the repository is kept for the UI and logged. The loading
                // flag is then reset, so the screen leaves its loading state either way.
                exception.value = e
                Timber.e(e)
                isLoading.value = false
            }
        }
    }

    // A journey matches when its direction equals state.direction and every one of its passengers
    // is in state.passengerIds. With ids {A, B}, a journey with [A] matches and one with [A, C]
    // does not. first throws when nothing matches.
    private fun Booking.rebookedJourney() =
        journeys.first { journey ->
            journey.direction == state.direction && journey.passengers.all { it.id in state.passengerIds }
        }

    // Only the first cancelled journey supplies the flexibility flag; with none, the flag is null.
    private fun Booking.getCancelledJourney(): Journey? = cancelledJourneys.firstOrNull()

    // Keeps booking order and drops passengers not being rebooked.
    private fun Booking.rebookedPassengers() = passengers.filter { it.id in state.passengerIds }

    data class UiState(
        val isLoading: Boolean,
        val exception: Exception?,
        val bookingNumber: String?,
        val customer: Customer?,
        val passengers: List<Passenger>?,
        val journey: Journey?,
        val refundState: ConfirmationRefundState?,
        val hasDisruption: Boolean,
    )

    data class ConfirmationRefundState(
        val refunds: List<Refund>?,
        val hasConsistentFlexibility: Boolean?,
        val customerEmail: String?,
    )

    // The assisted state is supplied by the caller at creation; the other constructor arguments
    // come from injection.
    @AssistedFactory
    interface Factory {
        fun create(state: RebookConfirmationState): RebookConfirmationViewModel
    }
}
