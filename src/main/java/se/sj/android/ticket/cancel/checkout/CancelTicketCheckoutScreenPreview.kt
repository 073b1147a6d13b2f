/*
 * Draws a fixed preview of the cancel-ticket checkout screen from sample data. A view-model
 * UiState is filled with preview models and converted into the screen's state with the current
 * resources. The result goes to the screen with callbacks that do nothing.
 */
package se.sj.android.ticket.cancel.checkout

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import java.util.Currency
import se.sj.android.checkout.BaseCheckoutViewModel
import se.sj.android.fagus.model.booking.CorporateAgreement
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.booking.Refund
import se.sj.android.fagus.model.booking.RefundCurrency
import se.sj.android.fagus.model.booking.RefundPaymentMethod
import se.sj.android.fagus.model.shared.Price
import se.sj.android.ticket.shared.repository.TicketPassenger

@Composable
internal fun CancelTicketCheckoutScreenPreview() {
  val resources = LocalContext.current.resources
  // Swaps the preview refunds for a SEK money refund paid by SWISH and a points refund paid by
  // SJ_PRIO_POINTS, so that both kinds of refund appear.
  val refundState: CancelTicketCheckoutViewModel.RefundState = CancelTicketCheckoutViewModel.RefundState.preview().copy(refunds = listOf(
    Refund.preview(currency = RefundCurrency.Money(Currency.getInstance("SEK")), amount = 50.0, paymentMethod = RefundPaymentMethod.SWISH),
    Refund.preview(currency = RefundCurrency.Points, amount = 10.0, paymentMethod = RefundPaymentMethod.SJ_PRIO_POINTS),
  ))
  val uiStatePreview = CancelTicketCheckoutViewModel.UiState(
    isLoading = false,
    errorState = BaseCheckoutViewModel.ErrorState(exception = null, validationErrors = setOf()),
    journey = Journey.preview(),
    passengers = listOf(TicketPassenger.preview(), TicketPassenger.preview()),
    cancellationFee = Price.preview(),
    customerDetailsUiState = BaseCheckoutViewModel.CustomerDetailsUiState(
      shouldSaveContactInfo = false,
      email = "test.traveller@mail.example",
      phoneNumber = "07000000000",
      canUpdateCustomerDetails = false,
    ),
    isTermsAndConditionsAccepted = false,
    corporateAgreement = CorporateAgreement.preview(),
    refundState = refundState,
    hasDisruption = false,
  )
  // The screen takes the converted state, not the view-model UiState, so the preview goes through
  // the same mapping step.
  val uiState: ConfirmCancelTicketScreenState = rememberConfirmCancelTicketState(state = uiStatePreview, resources = resources)

  // Callbacks are passed by position as empty lambdas. The one that takes an argument ignores it.
  CancelTicketCheckoutScreen(
    uiState,
    {},
    {},
    {},
    { _ -> },
    {},
    {},
    {},
    {},
  )
}
