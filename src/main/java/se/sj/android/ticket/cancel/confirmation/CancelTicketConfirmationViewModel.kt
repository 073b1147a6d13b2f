/*
 * Builds the state for the screen shown after a ticket is cancelled, from a
 * CancelTicketResultState passed in through the assisted factory. The booking, refunds,
 * flexibility flag and customer email are read once, at construction, into private fields. uiState
 * wraps them in one UiState, which is also its initial value, so collectors get it at once and it
 * stays the same. updateTrafficInfoSubscriptions runs the repository's train subscription refresh
 * in the view model scope, so the refresh is cancelled when the view model is cleared.
 */
package se.sj.android.ticket.cancel.confirmation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import se.sj.android.fagus.model.booking.CheckoutRefunds
import se.sj.android.fagus.model.booking.Refund
import se.sj.android.ticket.cancel.CancelTicketResultState
import se.sj.android.ticket.cancel.checkout.repository.CancelledTicket
import se.sj.android.ticket.shared.repository.JourneyRepository

class CancelTicketConfirmationViewModel
@AssistedInject
constructor(
    @Assisted state: CancelTicketResultState,
    private val journeyRepository: JourneyRepository,
) : ViewModel() {

  data class UiState(
      val isLoading: Boolean,
      val exception: Exception?,
      val cancelledTicket: CancelledTicket?,
      val refundState: RefundState?,
      val hasDisruption: Boolean,
  )

  data class RefundState(
      val refunds: List<Refund>?,
      val hasConsistentFlexibility: Boolean?,
      val customerEmail: String?,
  ) {
    companion object {
      /**
       * Sample refund state with the preview refund list and flexibility set to false.
       */
      fun preview(): RefundState =
          RefundState(
              refunds = CheckoutRefunds.preview().refunds,
              hasConsistentFlexibility = false,
              customerEmail = "preview@mail.example",
          )
    }
  }

  private val booking = state.cancelledTicket
  // A missing checkoutRefunds, a missing cancelled ticket or any null link from ticket to journey
  // leaves the matching field null instead of failing.
  private val refundState =
      RefundState(
          refunds = state.checkoutRefunds?.refunds,
          hasConsistentFlexibility = booking?.journeyTicket?.journey?.hasConsistentFlexibility,
          customerEmail = booking?.email,
      )
  // The flow is started lazily, on first collection. It emits a value equal to the initial one, so
  // the StateFlow never changes.
  internal val uiState: StateFlow<UiState> =
      flow<UiState> {
            UiState(
                isLoading = false,
                exception = null,
                cancelledTicket = booking,
                refundState = refundState,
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
                      cancelledTicket = booking,
                      refundState = refundState,
                      hasDisruption = state.hasDisruption,
                  ),
          )

  /** Refreshes the train subscriptions used for traffic info. */
  fun updateTrafficInfoSubscriptions() {
    viewModelScope.launch { journeyRepository.updateTrainSubscriptions() }
  }

  // Dagger supplies the repository, and the caller passes only the result state for this screen.
  @AssistedFactory
  fun interface Factory {
    fun create(state: CancelTicketResultState): CancelTicketConfirmationViewModel
  }
}
