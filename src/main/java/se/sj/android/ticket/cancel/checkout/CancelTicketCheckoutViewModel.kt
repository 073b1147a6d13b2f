/*
 * Runs the checkout step for cancelling some passengers of a ticket, using the shared
 * CheckoutCancelTicketState as its input and cache. Molecule builds the UiState from the base
 * class's loading, error and payment state, plus refunds that are fetched once and stored back on
 * the state object. Every payment-method override sends the same repository checkout call, which
 * carries a saved idempotency key. revertChanges is a separate path that shows loading and then
 * raises a flag on success.
 */
package se.sj.android.ticket.cancel.checkout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.saveable
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import se.sj.android.checkout.BaseCheckoutViewModel
import se.sj.android.checkout.CheckoutSettings
import se.sj.android.checkout.preferences.CheckoutPreferences
import se.sj.android.checkout.swish.SwishHelper
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.booking.CheckoutRefunds
import se.sj.android.fagus.model.booking.CorporateAgreement
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.booking.PaymentMethod
import se.sj.android.fagus.model.booking.Refund
import se.sj.android.fagus.model.shared.Price
import se.sj.android.ticket.cancel.CheckoutCancelTicketState
import se.sj.android.ticket.cancel.checkout.repository.CancelTicketCheckoutRepository
import se.sj.android.ticket.cancel.checkout.repository.CancelledTicket
import se.sj.android.ticket.shared.repository.TicketPassenger
import timber.log.Timber

/**
 * The super call reads state.cancellableTicket with !!, so building this view model throws if that
 * ticket is null.
 */
class CancelTicketCheckoutViewModel @AssistedInject constructor(
    swishHelper: SwishHelper,
    private val repository: CancelTicketCheckoutRepository,
    checkoutPreferences: CheckoutPreferences,
    checkoutSettings: CheckoutSettings,
    savedStateHandle: SavedStateHandle,
    @Assisted private val state: CheckoutCancelTicketState,
) : BaseCheckoutViewModel(
    swishHelper = swishHelper,
    checkoutPreferences = checkoutPreferences,
    checkoutSettings = checkoutSettings,
    repository = repository,
    booking = state.cancellableTicket!!.booking,
    state = state,
    savedStateHandle = savedStateHandle,
) {
    /**
     * Set to true only after revertChanges succeeds, and nothing here resets it, so once it
     * becomes true it stays true.
     */
    internal val revertChangesSuccessSignal = MutableStateFlow(false)

    data class UiState(
        val isLoading: Boolean,
        val errorState: ErrorState,
        val journey: Journey?,
        val passengers: List<TicketPassenger>?,
        val cancellationFee: Price,
        val customerDetailsUiState: CustomerDetailsUiState,
        val isTermsAndConditionsAccepted: Boolean,
        val corporateAgreement: CorporateAgreement?,
        val refundState: RefundState,
        val hasDisruption: Boolean,
    )

    /**
     * refunds is null until the fetch finishes, and stays null if the fetch fails.
     */
    data class RefundState(
        val refunds: List<Refund>?,
        val hasConsistentFlexibility: Boolean?,
        val customerEmail: String?,
    ) {
        companion object {
            fun preview() = RefundState(
                refunds = CheckoutRefunds.preview().refunds,
                hasConsistentFlexibility = false,
                customerEmail = "test@email.com",
            )
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(state: CheckoutCancelTicketState): CancelTicketCheckoutViewModel
    }

    /**
     * The key is made once and kept through savedStateHandle, so it survives recreation and
     * process death. Every checkout call from this view model, including retries, sends the same
     * key.
     */
    private var idempotencyKey by savedStateHandle.saveable { mutableStateOf(UUID.randomUUID().toString()) }

    /**
     * Each recomposition, driven by the frame clock of moleculeScope's context, builds a new
     * UiState from the current loading flag, error, payment and refund state.
     */
    val uiState: StateFlow<UiState> = moleculeScope.launchMolecule(RecompositionMode.ContextClock) {
        val isLoading by this.isLoading.collectAsState()
        with(state.cancellableTicket!!) {
            // first throws NoSuchElementException if no journey in the booking matches the
            // ticket's journeyId.
            val journey = booking.journeys
                .first { it.journeyId == journeyTicket.identifier.journeyId }

            // Exclude all passengers that are not involved in the cancellation
            val provisionallyCancelledPassengers = filterIsProvisionallyCancelled(journeyTicket.passengers)

            // Read once, so the terms flag and the corporate agreement come from the same payment
            // snapshot.
            val paymentState = paymentUiState()

            UiState(
                isLoading = isLoading,
                errorState = errorState(),
                journey = journey,
                passengers = provisionallyCancelledPassengers,
                cancellationFee = cancellationFee,
                customerDetailsUiState = customerDetailsUiState(canUpdateCustomerDetails = false, useSnapshotContactInfo = false),
                isTermsAndConditionsAccepted = paymentState.isTermsAndConditionsAccepted,
                corporateAgreement = paymentState.methodState.corporateAgreement,
                refundState = refundState(),
                hasDisruption = state.hasDisruption,
            )
        }
    }

    @Composable
    private fun refundState(): RefundState {
        // Starts as null and recomposes the molecule when the refunds arrive.
        val refunds by fetchCheckoutRefundsAsState(bookingId)
        return RefundState(
            refunds = refunds?.refunds,
            hasConsistentFlexibility = state.cancellableTicket!!.journeyTicket.journey.hasConsistentFlexibility,
            customerEmail = state.cancellableTicket!!.booking.customer?.email,
        )
    }

    @Composable
    private fun fetchCheckoutRefundsAsState(bookingId: String): State<CheckoutRefunds?> =
        produceState<CheckoutRefunds?>(initialValue = null, key1 = bookingId) {
            try {
                value = state.checkoutRefunds
                    ?: repository.fetchCheckoutRefunds(bookingId).also {
                        state.checkoutRefunds = it
                    }
            } catch (e: Exception) {
                exception.value = e
                Timber.e(e)
            }
        }

    /**
     * The catch does not rethrow, so isLoading is cleared after both success and failure. On
     * failure only exception changes, and revertChangesSuccessSignal stays false.
     */
    fun revertChanges() {
        viewModelScope.launch {
            isLoading.value = true
            try {
                repository.revertChanges(bookingId)
                revertChangesSuccessSignal.value = true
            } catch (e: Exception) {
                exception.value = e
            }
            isLoading.value = false
        }
    }

    /**
     * Each payment-specific override forwards to checkoutWithGenericPaymentMethod, so all methods
     * make the same repository call.
     */
    override suspend fun checkoutWithSwish(paymentMethod: PaymentMethod) {
        checkoutWithGenericPaymentMethod(paymentMethod = paymentMethod)
    }

    /**
     * paymentTokenId is not forwarded; the cancellation checkout needs only the payment method.
     */
    override suspend fun checkoutWithCard(paymentMethod: PaymentMethod, paymentTokenId: String?) {
        checkoutWithGenericPaymentMethod(paymentMethod)
    }

    override suspend fun checkoutWithPrivateInvoice(paymentMethod: PaymentMethod) {
        checkoutWithGenericPaymentMethod(paymentMethod)
    }

    override suspend fun checkoutWithCompanyInvoice(paymentMethod: PaymentMethod) {
        checkoutWithGenericPaymentMethod(paymentMethod)
    }

    override suspend fun checkoutWithTravelAccount(paymentMethod: PaymentMethod) {
        checkoutWithGenericPaymentMethod(paymentMethod)
    }

    override suspend fun checkoutWithGenericPaymentMethod(paymentMethod: PaymentMethod) {
        tryCheckout {
            // The !! on the customer email throws inside tryCheckout if the booking has no
            // customer or no email. Only passengers listed in state.passengerIds are sent.
            val cancelledTicket: CancelledTicket = repository.checkout(
                bookingId = bookingId,
                email = state.cancellableTicket!!.booking.customer?.email!!,
                paymentMethod = paymentMethod,
                passengerIds = state.passengerIds,
                idempotencyKey = idempotencyKey,
            )
            // On success the result wraps the CancelledTicket as a payload, so whoever handles the
            // result can read the cancellation details.
            checkoutResult = PaymentCheckoutResult(CheckoutResult.SuccessWithPayload(cancelledTicket))
        }
    }

    /**
     * Accepting the terms is the only rule checked here; if they are accepted the set is empty.
     */
    override fun validateFields(): Set<ValidationError> = buildSet {
        if (!isTermsAndConditionsAccepted) {
            add(ValidationError.UncheckedTermsAndCondition)
        }
    }

    /**
     * A no-op, because this flow never changes the booking itself.
     */
    override suspend fun updateBooking(booking: Booking) = Unit

    /**
     * This function filters out only the passengers in the ticket that are provisionally cancelled.
     */
    private fun filterIsProvisionallyCancelled(passengers: List<TicketPassenger>) =
        passengers.filter { it.status.isProvisionallyCancelled }
}
