/*
 * Runs checkout for buying a travel pass. It keeps an editable list of the booking's passengers
 * and merges it with loading, error, customer-details and payment state from the base class into
 * one UiState flow. Each payment choice becomes a repository call, and the outcome goes to
 * setCheckoutResult. The passenger list is the only mutable state declared here:
 * updateShouldEarnPrioPoints changes it, passengerState reads it for the UI, and every checkout
 * method sends its current value. Instances come from the assisted Factory, and the given
 * CheckoutState's booking seeds both the base class and the passenger list.
 */
package com.melsanor.travel_pass.checkout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.SavedStateHandle
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import se.sj.android.checkout.BaseCheckoutViewModel
import se.sj.android.checkout.CheckoutViewModel
import se.sj.android.checkout.preferences.CheckoutPreferences
import se.sj.android.checkout.repository.CheckoutRepository
import se.sj.android.checkout.repository.PaymentMethod
import se.sj.android.checkout.repository.Referrer
import se.sj.android.checkout.state.CheckoutState
import se.sj.android.checkout.swish.SwishHelper
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.profile.repository.CustomerRepository

class PurchaseTravelPassCheckoutViewModel @AssistedInject constructor(
    swishHelper: SwishHelper,
    checkoutPreferences: CheckoutPreferences,
    private val checkoutRepository: CheckoutRepository,
    private val customerRepository: CustomerRepository,
    @Assisted private val state: CheckoutState,
    savedStateHandle: SavedStateHandle,
) : BaseCheckoutViewModel(
    swishHelper = swishHelper,
    checkoutPreferences = checkoutPreferences,
    checkoutRepository = checkoutRepository,
    booking = state.booking,
    savedStateHandle = savedStateHandle,
) {

    /**
     * Starts as the booking's passengers and is what every checkout call sends, so a Prio-points
     * toggle made before paying reaches the repository.
     */
    private val passengers = MutableStateFlow<List<Passenger>>(state.booking.passengers)

    /**
     * There are no updates to passenger names, so this holds the original passenger names.
     */
    private val updatesPassengerNames: List<PassengerName> =
        passengers.value.map { PassengerName(it.id, it.firstName.orEmpty(), it.lastName.orEmpty()) }

    /**
     * Dagger supplies every constructor argument from the graph except the CheckoutState, which
     * the caller passes to create.
     */
    @AssistedFactory
    interface Factory {
        fun create(state: CheckoutState): PurchaseTravelPassCheckoutViewModel
    }

    /**
     * Molecule reruns this block on the context's frame clock whenever a State read inside it
     * changes, such as isLoading or the passenger list, and emits the new UiState.
     */
    val uiState: StateFlow<UiState> = moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) {
        val isLoading by isLoading.collectAsState()

        UiState(
            isLoading = isLoading,
            errorState = errorState(),
            booking = state.booking,
            customerDetailsState = customerDetailsUiState(true),
            paymentState = paymentUiState(),
            passengerState = passengerState(),
        )
    }

    /**
     * The switch shows only when all three hold: the booking has a travel pass product, the cached
     * customer has an active membership, and the passenger whose customerId matches that customer
     * has a loyalty card. With no cached customer the membership check is not true, so the switch
     * stays hidden.
     */
    @Composable
    private fun passengerState(): CheckoutViewModel.PassengersState {
        val passengers by passengers.collectAsState()
        val customer = customerRepository.cachedCustomer

        // Wrapping in listOfNotNull gives zero or one passenger, and firstOrNull below turns the
        // empty case into null.
        val loggedInPassenger = listOfNotNull(passengers.find { it.customerId == customer?.customerId })

        val isShowingPrioSwitch = state.booking.travelPassProduct != null &&
                customer?.membership?.active == true &&
                loggedInPassenger.firstOrNull()?.loyaltyCard != null

        return CheckoutViewModel.PassengersState(passengers, isShowingPrioSwitch)
    }

    /**
     * One snapshot of everything the screen draws, rebuilt by the molecule block on each change.
     */
    data class UiState(
        val isLoading: Boolean,
        val errorState: ErrorState,
        val booking: Booking,
        val customerDetailsState: CustomerDetailsUiState,
        val paymentState: PaymentState,
        val passengerState: CheckoutViewModel.PassengersState,
    )

    /**
     * An unknown passengerId finds nothing, so the list is left as it was.
     */
    fun updateShouldEarnPrioPoints(passengerId: String, shouldEarnPrioPoints: Boolean) {
        val updatedPassenger = passengers.value
            .find { it.id == passengerId }
            ?.copy(shouldEarnPrioPoints = shouldEarnPrioPoints)

        if (updatedPassenger != null) {
            // Removing and then appending moves the changed passenger to the end: toggling A in
            // [A, B, C] gives [B, C, A].
            passengers.update { list -> list.filterNot { it.id == passengerId } + updatedPassenger }
        }
    }

    /**
     * Creates a card payment and hands a ContinueWithBrowser result carrying the transaction id
     * and booking token. The call is not wrapped in tryCheckout, so an exception from
     * createCardPayment reaches the caller.
     */
    override suspend fun checkoutWithCard(paymentMethod: PaymentMethod) {
        val result = checkoutRepository.createCardPayment(
            bookingId = bookingId,
            passengers = passengers.value,
            customer = state.booking.customer,
            customerEmail = updatedCustomerEmail.value,
            customerPhoneNumber = updatedCustomerPhoneNumber.value,
            paymentMethod = paymentMethod,
            referrer = Referrer.PurchaseTravelPass,
        )

        setCheckoutResult(
            PaymentCheckoutResult(
                CheckoutResult.ContinueWithBrowser(
                    bookingId = bookingId,
                    transactionId = result.transactionId,
                    bookingToken = result.bookingToken,
                    customerEmail = customerEmail.value,
                    paymentMethod = paymentMethod,
                )
            )
        )
    }

    /**
     * Like the card flow, the private invoice continues in the browser with the returned
     * transaction id and booking token.
     */
    override suspend fun checkoutWithPrivateInvoice(paymentMethod: PaymentMethod) {
        val result = checkoutRepository.createPrivateInvoicePayment(
            bookingId = bookingId,
            passengers = passengers.value,
            customer = state.booking.customer,
            updatedCustomerEmail = updatedCustomerEmail.value,
            customerPhoneNumber = updatedCustomerPhoneNumber.value,
            selectedPaymentMethod = paymentMethod,
            referrer = Referrer.PurchaseTicket,
        )

        setCheckoutResult(
            PaymentCheckoutResult(
                CheckoutResult.ContinueWithBrowser(
                    bookingId = bookingId,
                    transactionId = result.transactionId,
                    bookingToken = result.bookingToken,
                    customerEmail = customerEmail.value,
                    paymentMethod = paymentMethod,
                )
            )
        )
    }

    /**
     * Completes the booking in one call with the travel-account reference and reports Success
     * without checking the returned booking for a travel pass.
     */
    override suspend fun checkoutWithTravelAccount(paymentMethod: PaymentMethod) = tryCheckout {
        val booking = checkoutRepository.checkout(
            bookingId = bookingId,
            passengers = passengers.value,
            customerPhoneNumber = updatedCustomerPhoneNumber.value,
            customerEmail = updatedCustomerEmail.value,
            customer = state.booking.customer,
            paymentMethod = paymentMethod,
            spelReference = paymentTravelAccountReference,
        )

        setCheckoutResult(PaymentCheckoutResult(CheckoutResult.Success(booking = booking)))
    }

    override suspend fun checkoutWithSwish(paymentMethod: PaymentMethod) {
        // The Swish number is sent only when useSwishPhoneNumberForPayment is set. Otherwise null
        // is sent, and the result below gets an empty string through orEmpty.
        val swishNumber = if (useSwishPhoneNumberForPayment) updatedSwishPhoneNumber else null
        val result = checkoutRepository.createSwishPayment(
            bookingId = bookingId,
            passengers = passengers.value,
            customer = state.booking.customer,
            customerEmail = updatedCustomerEmail.value,
            customerPhoneNumber = updatedCustomerPhoneNumber.value,
            selectedPaymentMethod = paymentMethod,
            updatedSwishPhoneNumber = swishNumber,
        )

        setCheckoutResult(
            PaymentCheckoutResult(
                CheckoutResult.ContinueWithSwish(
                    bookingId = bookingId,
                    transactionId = result.transactionId,
                    bookingToken = result.bookingToken,
                    customerEmail = customerEmail.value,
                    swishPhoneNumber = swishNumber.orEmpty(),
                )
            )
        )
    }

    /**
     * Sends the company-invoice reference as spelReference, and handleCheckoutSuccess decides the
     * result from the returned booking.
     */
    override suspend fun checkoutWithCompanyInvoice(paymentMethod: PaymentMethod) = tryCheckout {
        val booking = checkoutRepository.checkout(
            bookingId = bookingId,
            passengers = passengers.value,
            customerPhoneNumber = updatedCustomerPhoneNumber.value,
            customerEmail = updatedCustomerEmail.value,
            customer = state.booking.customer,
            paymentMethod = paymentMethod,
            spelReference = paymentCompanyInvoiceReference,
        )

        handleCheckoutSuccess(booking)
    }

    /**
     * The same direct checkout without any spelReference, for methods with no flow of their own.
     */
    override suspend fun checkoutWithGenericPaymentMethod(paymentMethod: PaymentMethod) = tryCheckout {
        val booking = checkoutRepository.checkout(
            bookingId = bookingId,
            passengers = passengers.value,
            customerPhoneNumber = updatedCustomerPhoneNumber.value,
            customerEmail = updatedCustomerEmail.value,
            customer = state.booking.customer,
            paymentMethod = paymentMethod,
        )

        handleCheckoutSuccess(booking)
    }

    /**
     * Success only when the returned booking has a travelPass. Otherwise the error records that
     * payment went through but the booking could not be fetched, and it uses the booking number
     * from the original state, since the returned booking may lack it.
     */
    private fun handleCheckoutSuccess(booking: Booking) {
        setCheckoutResult(
            PaymentCheckoutResult(
                if (booking.travelPass != null) {
                    CheckoutResult.Success(booking)
                } else {
                    CheckoutResult.Error.PaymentSuccessfulButFetchBookingFailed(
                        bookingNumber = state.booking.bookingNumber
                    )
                }
            )
        )
    }
}
