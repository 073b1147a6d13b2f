/*
 * Drives the rebooking checkout screen by composing one UiState with Molecule from the base
 * checkout composables, a summary of only the new journeys, and a refund state fetched per
 * bookingId. The payment overrides route each method to a rebook-specific repository call and
 * publish a PaymentCheckoutResult through checkoutResult. Swish, card and private invoice lead to
 * an external continuation, while company invoice, travel account and generic methods settle
 * directly inside tryCheckout. The assisted RebookCheckoutState is shared with the base class:
 * refunds and booking updates are written back into it, and validate reads its expiry first.
 */
package se.sj.android.ticket.rebook.checkout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.produceState
import androidx.lifecycle.SavedStateHandle
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.time.LocalDateTime
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import se.sj.android.checkout.BaseCheckoutViewModel
import se.sj.android.checkout.CheckoutSettings
import se.sj.android.checkout.preferences.CheckoutPreferences
import se.sj.android.checkout.repository.Referrer
import se.sj.android.checkout.swish.SwishHelper
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.booking.BookingStatus
import se.sj.android.fagus.model.booking.CheckoutRefunds
import se.sj.android.fagus.model.booking.PaymentMethod
import se.sj.android.msal.AuthManager
import se.sj.android.ticket.rebook.RebookCheckoutState
import se.sj.android.ticket.rebook.checkout.repository.RebookCheckoutRepository
import timber.log.Timber

/**
 * The same RebookCheckoutState instance is passed to the base class as state, and its booking at
 * construction time is passed as booking, so both classes see writes made through state.
 */
class RebookCheckoutViewModel
@AssistedInject
constructor(
  swishHelper: SwishHelper,
  private val repository: RebookCheckoutRepository,
  checkoutPreferences: CheckoutPreferences,
  checkoutSettings: CheckoutSettings,
  @Assisted private val state: RebookCheckoutState,
  authManager: AuthManager,
  savedStateHandle: SavedStateHandle,
) :
  BaseCheckoutViewModel(
    swishHelper = swishHelper,
    checkoutPreferences = checkoutPreferences,
    checkoutSettings = checkoutSettings,
    repository = repository,
    booking = state.booking,
    state = state,
    savedStateHandle = savedStateHandle,
  ) {

  // Callers supply only the per-screen RebookCheckoutState; Dagger injects every other constructor
  // argument.
  @AssistedFactory
  interface Factory {
    fun create(state: RebookCheckoutState): RebookCheckoutViewModel
  }

  // ContextClock mode takes recomposition timing from a frame clock in moleculeScope's coroutine
  // context; each recomposition emits a new UiState into this StateFlow.
  val uiState: StateFlow<UiState> =
    moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) {
      UiState(
        isLoading = isLoading.collectAsState().value,
        errorState = errorState(),
        rebookingSummaryUiState = bookingSummaryUiState(state.booking.filterPassengersAndJourneys()),
        customerDetailsState = customerDetailsUiState(canUpdateCustomerDetails = false, useSnapshotContactInfo = false),
        paymentState = paymentUiState(),
        refundState = refundState(),
        hasDisruption = state.hasDisruption,
        addVoucherState = addVoucherState(),
        isLoggedIn = authManager.isLoggedIn.collectAsState(false).value,
      )
    }

  @Composable
  private fun refundState() =
    RefundState(
      checkoutRefunds = fetchCheckoutRefundsAsState(bookingId).value,
      hasConsistentFlexibility = state.booking.findFirstOldJourney()?.hasConsistentFlexibility,
      customerEmail = state.booking.customer?.email,
    )

  // produceState starts at null and restarts only when bookingId changes. On success the refunds
  // become the value and are also stored in state; on failure the value stays null and the
  // exception is pushed to the exception flow and logged.
  @Composable
  private fun fetchCheckoutRefundsAsState(bookingId: String): State<CheckoutRefunds?> =
    produceState<CheckoutRefunds?>(null, bookingId) {
      try {
        value = repository.fetchCheckoutRefunds(bookingId).also { state.setCheckoutRefund(it) }
      } catch (e: Exception) {
        exception.update { e }
        Timber.e(e)
      }
    }

  // Returns the first journey marked CHANGED, or null if there is none.
  private fun Booking.findFirstOldJourney() = journeys.firstOrNull { it.status == BookingStatus.CHANGED }

  // Keeps only the new journeys and the passengers travelling on them
  private fun Booking.filterPassengersAndJourneys(): Booking {
    val newJourneys = journeys.filter { it.status == BookingStatus.NEW }
    // For example, journeys A (NEW, passengers p1, p2) and B (CHANGED, p1, p3) give journeys [A]
    // and passengers [p1, p2]; p3 is dropped because it is on no NEW journey.
    return copy(
      journeys = newJourneys,
      passengers = passengers.filter { passenger ->
        newJourneys.flatMap { it.passengers }.any { it.id == passenger.id }
      }
    )
  }

  override fun validate(): Exception? {
    // A null expiresAt never fails this check; a past expiry returns TokenExpiredException without
    // running the base validation.
    if (state.expiresAt?.isBefore(LocalDateTime.now()) == true) {
      return TokenExpiredException()
    }
    return super.validate()
  }

  override suspend fun checkoutWithSwish(paymentMethod: PaymentMethod) {
    // The phone number is sent only when the flag is set; otherwise null goes to the repository
    // and the result carries an empty string.
    val updatedPhoneNumber = if (useSwishPhoneNumberForPayment) updatedSwishPhoneNumber else null
    val result = repository.checkoutWithSwishForRebook(bookingId, paymentMethod, updatedPhoneNumber)
    isLoading.update { false }
    // The !! on the customer email here and in the card and invoice methods makes a present email
    // a precondition; if it is missing, the throw happens after the repository call has already
    // returned.
    checkoutResult = (
      PaymentCheckoutResult(
        value = CheckoutResult.ContinueWithSwish(
          bookingId = result.bookingId,
          transactionId = result.transactionId,
          bookingToken = result.bookingToken,
          email = state.booking.customer?.email!!,
          phoneNumber = updatedPhoneNumber ?: "",
        )
      )
    )
  }

  // paymentTokenId may be null; it is forwarded unchanged along with the RebookTicket referrer.
  override suspend fun checkoutWithCard(paymentMethod: PaymentMethod, paymentTokenId: String?) {
    val result = repository.createCardPaymentForRebook(
      bookingId = bookingId,
      paymentMethod = paymentMethod,
      referrer = Referrer.RebookTicket,
      paymentTokenId = paymentTokenId
    )
    checkoutResult = (
      PaymentCheckoutResult(
        value = CheckoutResult.ContinueWithBrowser(
          bookingId = result.bookingId,
          transactionId = result.transactionId,
          bookingToken = result.bookingToken,
          email = state.booking.customer?.email!!,
          paymentMethod = paymentMethod,
          bookingNumber = state.booking.bookingNumber,
        )
      )
    )
  }

  override suspend fun checkoutWithPrivateInvoice(paymentMethod: PaymentMethod) {
    val result = repository.createPrivateInvoicePaymentForRebook(
      bookingId = bookingId,
      paymentMethod = paymentMethod,
      referrer = Referrer.RebookTicket,
    )
    checkoutResult = (
      PaymentCheckoutResult(
        value = CheckoutResult.ContinueWithBrowser(
          bookingId = result.bookingId,
          transactionId = result.transactionId,
          bookingToken = result.bookingToken,
          email = state.booking.customer?.email!!,
          paymentMethod = paymentMethod,
          bookingNumber = state.booking.bookingNumber,
        )
      )
    )
  }

  // A blank reference such as "  " is sent as null. Unlike Swish, card and private invoice, this
  // call runs inside tryCheckout.
  override suspend fun checkoutWithCompanyInvoice(paymentMethod: PaymentMethod) {
    tryCheckout {
      val result = repository.checkoutRebook(
        bookingId = bookingId,
        paymentMethod = paymentMethod,
        invoiceReference = paymentCompanyInvoiceReference.ifBlank { null },
      )
      checkoutResult = (PaymentCheckoutResult(value = CheckoutResult.Success(result)))
    }
  }

  // Same flow as company invoice, but with the travel account reference.
  override suspend fun checkoutWithTravelAccount(paymentMethod: PaymentMethod) {
    tryCheckout {
      val result = repository.checkoutRebook(
        bookingId = bookingId,
        paymentMethod = paymentMethod,
        invoiceReference = paymentTravelAccountReference.ifBlank { null },
      )
      checkoutResult = (PaymentCheckoutResult(value = CheckoutResult.Success(result)))
    }
  }

  // No reference is sent for generic methods.
  override suspend fun checkoutWithGenericPaymentMethod(paymentMethod: PaymentMethod) {
    tryCheckout {
      val result = repository.checkoutRebook(bookingId = bookingId, paymentMethod = paymentMethod)
      checkoutResult = (PaymentCheckoutResult(value = CheckoutResult.Success(result)))
    }
  }

  // Writes into the shared state, so later reads of state.booking see the new booking.
  override suspend fun updateBooking(booking: Booking) {
    state.booking = booking
  }

  // Both reference checks always pass for rebooking, so blank references fall through to the null
  // mapping above.
  override fun validateTravelAccountReference() = true

  override fun validateCompanyInvoiceReference() = true

  data class UiState(
    val isLoading: Boolean,
    val errorState: ErrorState,
    val rebookingSummaryUiState: BookingSummaryUiState,
    val customerDetailsState: CustomerDetailsUiState,
    val paymentState: PaymentState,
    val refundState: RefundState,
    val hasDisruption: Boolean,
    val addVoucherState: AddVoucherState,
    val isLoggedIn: Boolean,
  )

  // All fields are nullable: refunds stay null until the fetch succeeds, and flexibility and email
  // are null when the booking lacks a CHANGED journey or a customer email.
  data class RefundState(
    val checkoutRefunds: CheckoutRefunds?,
    val hasConsistentFlexibility: Boolean?,
    val customerEmail: String?,
  )
}
