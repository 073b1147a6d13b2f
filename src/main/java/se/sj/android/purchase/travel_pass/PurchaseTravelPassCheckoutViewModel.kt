/*
 * Runs checkout for a travel-pass booking: it builds one UiState stream from base-class flows and
 * its own passenger list, and turns each payment method into a repository call whose response
 * becomes a PaymentCheckoutResult. Passengers live in a local MutableStateFlow seeded from the
 * booking and changed by updateShouldEarnPrioPoints. That flow is read both by the composed
 * passengerState and by every checkout call, so prio choices made on screen go out with the
 * payment. Card, private invoice and Swish payments end with a hand-off result that carries a
 * transaction id and booking token. Travel account, company invoice and generic methods run inside
 * tryCheckout and report a booking.
 */
package se.sj.android.purchase.travel_pass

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
import se.sj.android.checkout.CheckoutSettings
import se.sj.android.checkout.CheckoutViewModel
import se.sj.android.checkout.preferences.CheckoutPreferences
import se.sj.android.checkout.repository.CheckoutRepository
import se.sj.android.checkout.repository.Referrer
import se.sj.android.checkout.state.CheckoutState
import se.sj.android.checkout.swish.SwishHelper
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.booking.PaymentMethod
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.msal.AuthManager
import se.sj.android.profile.repository.CustomerRepository

/**
 * The CheckoutState passed in also supplies the booking given to the base class, and code here
 * reads state.booking at each use, so it sees whatever updateBooking last stored.
 */
@Suppress("LongParameterList")
class PurchaseTravelPassCheckoutViewModel
@AssistedInject constructor(
    swishHelper: SwishHelper,
    checkoutPreferences: CheckoutPreferences,
    private val checkoutRepository: CheckoutRepository,
    private val checkoutSettings: CheckoutSettings,
    private val customerRepository: CustomerRepository,
    @Assisted private val state: CheckoutState,
    authManager: AuthManager,
    savedStateHandle: SavedStateHandle,
) : BaseCheckoutViewModel(
    swishHelper,
    checkoutPreferences,
    checkoutSettings,
    checkoutRepository,
    state.booking,
    state,
    savedStateHandle
) {

    // One snapshot of everything the checkout screen shows; a new instance is produced whenever a
    // state read in the molecule block changes.
    data class UiState(
        val isLoading: Boolean,
        val errorState: ErrorState,
        val booking: Booking,
        val customerDetailsState: CustomerDetailsUiState,
        val paymentState: PaymentState,
        val passengerState: CheckoutViewModel.PassengersState,
        val addVoucherState: AddVoucherState,
        val isVouchersEnabled: Boolean,
        val isLoggedIn: Boolean,
        val loadingVoucherCodes: List<String>,
    )

    // Seeded once at construction; updateBooking does not reseed it, so later booking replacements
    // leave this list as it was.
    private val passengers: MutableStateFlow<List<Passenger>> = MutableStateFlow(state.booking.passengers)

    // ContextClock makes the molecule recompose on the frame clock taken from moleculeScope's
    // coroutine context, emitting a fresh UiState after state it reads has changed.
    val uiState: StateFlow<UiState> = moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) {
        UiState(
            isLoading = isLoading.collectAsState().value,
            errorState = errorState(),
            booking = state.booking,
            customerDetailsState = customerDetailsUiState(canUpdateCustomerDetails = true, useSnapshotContactInfo = true),
            paymentState = paymentUiState(),
            passengerState = passengerState(),
            addVoucherState = addVoucherState(),
            isVouchersEnabled = checkoutSettings.isVouchersEnabled(),
            isLoggedIn = authManager.isLoggedIn.collectAsState(false).value,
            loadingVoucherCodes = loadingVoucherCodes.toList(),
        )
    }

    @Composable
    private fun passengerState(): CheckoutViewModel.PassengersState {
        // Collecting here makes passengerState recompute whenever updateShouldEarnPrioPoints
        // replaces the list.
        val passengerList by passengers.collectAsState()
        val customer = customerRepository.getCachedCustomer()

        // With no cached customer this compares against a null customerId, but membership is then
        // null too, so shouldAskToEarnPrio ends up false either way.
        val passenger = passengerList.find {
            it.customerId == customer?.customerId
        }
        val membership = customer?.membership

        // Only offered for travel passes to an active member whose passenger entry has a loyalty card
        val shouldAskToEarnPrio =
            state.booking.travelPassProduct != null &&
            membership != null && membership.active && passenger?.loyaltyCard != null

        return CheckoutViewModel.PassengersState(
            passengerList,
            shouldAskToEarnPrio
        )
    }

    // Replaces the matching passenger with a copy carrying the new flag; an unknown passengerId
    // leaves the list untouched.
    fun updateShouldEarnPrioPoints(passengerId: String, shouldEarnPrioPoints: Boolean) {
        val updatedPassenger = passengers.value.find {
            it.id == passengerId
        }?.copy(shouldEarnPrioPoints = shouldEarnPrioPoints)

        if (updatedPassenger != null) {
            // The updated passenger is appended after the others are filtered out, so order
            // changes: [A, B] with A updated becomes [B, A'].
            passengers.update { it.filter { it.id != passengerId } + updatedPassenger }
        }
    }

    // No tryCheckout wrapper here, so a failure from createCardPayment propagates to whoever calls
    // this method.
    override suspend fun checkoutWithCard(paymentMethod: PaymentMethod, paymentTokenId: String?) {
        val cardPaymentResponse =
            checkoutRepository.createCardPayment(
                bookingId = bookingId,
                passengers = passengers.value,
                provisionalCustomer = state.booking.customer,
                updatedCustomerEmail = updatedCustomerEmail.value,
                updatedCustomerPhoneNumber = updatedCustomerPhoneNumber.value,
                paymentMethod = paymentMethod,
                paymentTokenId = paymentTokenId,
                referrer = Referrer.PurchaseTravelPass
            )

        // Payment is finished outside the app; the result carries the transaction id and booking
        // token from the card response plus the current customer email.
        checkoutResult = PaymentCheckoutResult(
                value = CheckoutResult.ContinueWithBrowser(
                    bookingId = bookingId,
                    transactionId = cardPaymentResponse.transactionId,
                    email = customerEmail.value,
                    paymentMethod = paymentMethod,
                    bookingToken = cardPaymentResponse.bookingToken,
                )
            )
    }

    // Same shape as the card flow, without a payment token; the result again continues in the
    // browser.
    override suspend fun checkoutWithPrivateInvoice(paymentMethod: PaymentMethod) {
        val privateInvoicePaymentResponse = checkoutRepository.createPrivateInvoicePayment(
            bookingId = bookingId,
            passengers = passengers.value,
            provisionalCustomer = state.booking.customer,
            updatedCustomerEmail = updatedCustomerEmail.value,
            updatedCustomerPhoneNumber = updatedCustomerPhoneNumber.value,
            paymentMethod = paymentMethod,
            referrer = Referrer.PurchaseTicket,
        )

        checkoutResult = PaymentCheckoutResult(
                value = CheckoutResult.ContinueWithBrowser(
                    bookingId = bookingId,
                    transactionId = privateInvoicePaymentResponse.transactionId,
                    email = customerEmail.value,
                    paymentMethod = paymentMethod,
                    bookingToken = privateInvoicePaymentResponse.bookingToken,
                )
            )
    }

    // Completes in one call, with the travel-account reference as invoice reference.
    override suspend fun checkoutWithTravelAccount(paymentMethod: PaymentMethod) {
        tryCheckout {
            val booking = checkoutRepository.checkout(
                bookingId = bookingId,
                passengers = passengers.value,
                updatedCustomerPhoneNumber = updatedCustomerPhoneNumber.value,
                updatedCustomerEmail = updatedCustomerEmail.value,
                provisionalCustomer = state.booking.customer,
                paymentMethod = paymentMethod,
                invoiceReference = paymentTravelAccountReference,
            )

            // Reports Success straight away with the returned booking, without the travelPass
            // check that handleCheckoutSuccess applies for company invoice and generic payments.
            checkoutResult = PaymentCheckoutResult(CheckoutResult.Success(booking = booking))
        }
    }

    override suspend fun checkoutWithSwish(paymentMethod: PaymentMethod) {
        // The Swish number is sent only when useSwishPhoneNumberForPayment is set; otherwise null
        // is passed and the result's phoneNumber is built from it with orEmpty.
        val phoneNumber = if (useSwishPhoneNumberForPayment) updatedSwishPhoneNumber else null

        val swishPaymentResponse =
            checkoutRepository.createSwishPayment(
                bookingId = bookingId,
                passengers = passengers.value,
                provisionalCustomer = state.booking.customer,
                updatedCustomerEmail = updatedCustomerEmail.value,
                updatedCustomerPhoneNumber = updatedCustomerPhoneNumber.value,
                paymentMethod = paymentMethod,
                cellphoneNumber = phoneNumber,
            )

        // Hands off to Swish with the transaction id and booking token from the payment response.
        checkoutResult = PaymentCheckoutResult(
                CheckoutResult.ContinueWithSwish(
                    bookingId = bookingId,
                    transactionId = swishPaymentResponse.transactionId,
                    email = customerEmail.value,
                    phoneNumber = phoneNumber.orEmpty(),
                    bookingToken = swishPaymentResponse.bookingToken,
                )
            )
    }

    // Like the travel-account path, but with the company-invoice reference, and the outcome goes
    // through handleCheckoutSuccess.
    override suspend fun checkoutWithCompanyInvoice(paymentMethod: PaymentMethod) {
        tryCheckout {
            val booking = checkoutRepository.checkout(
                bookingId = bookingId,
                passengers = passengers.value,
                paymentMethod = paymentMethod,
                invoiceReference = paymentCompanyInvoiceReference,
                updatedCustomerPhoneNumber = updatedCustomerPhoneNumber.value,
                updatedCustomerEmail = updatedCustomerEmail.value,
                provisionalCustomer = state.booking.customer,
            )
            handleCheckoutSuccess(booking)
        }
    }

    // Checks out with no invoice reference; the outcome is decided by handleCheckoutSuccess.
    override suspend fun checkoutWithGenericPaymentMethod(paymentMethod: PaymentMethod) {
        tryCheckout {
            val booking = checkoutRepository.checkout(
                bookingId = bookingId,
                passengers = passengers.value,
                updatedCustomerPhoneNumber = updatedCustomerPhoneNumber.value,
                updatedCustomerEmail = updatedCustomerEmail.value,
                provisionalCustomer = state.booking.customer,
                paymentMethod = paymentMethod,
            )

            handleCheckoutSuccess(booking)
        }
    }

    // Only replaces the booking held in the shared CheckoutState; the passengers flow keeps its
    // current contents.
    override suspend fun updateBooking(booking: Booking) {
        state.booking = booking
    }

    // A returned booking without a travelPass is reported as paid-but-not-fetched, with the
    // booking number taken from state.booking rather than from the returned booking.
    private fun handleCheckoutSuccess(booking: Booking) {
        checkoutResult = PaymentCheckoutResult(
                if (booking.travelPass != null) {
                    CheckoutResult.Success(booking = booking)
                } else {
                    CheckoutResult.Error.PaymentSuccessfulButFetchBookingFailed(
                        bookingNumber = state.booking.bookingNumber
                    )
                }
            )
    }

    // Dagger builds the view model from this factory, taking the CheckoutState from the caller and
    // all other constructor arguments from the graph.
    @AssistedFactory
    interface Factory {
        fun create(
            state: CheckoutState,
        ): PurchaseTravelPassCheckoutViewModel
    }
}
