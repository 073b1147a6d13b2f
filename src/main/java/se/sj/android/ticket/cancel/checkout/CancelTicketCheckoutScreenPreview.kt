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
  // One money refund and one points refund, so both parts of priceToRefund are non-zero: 50 SEK
  // via Swish and 10 SJ Prio points.
  val refundState: CancelTicketCheckoutViewModel.RefundState = CancelTicketCheckoutViewModel.RefundState.preview().copy(refunds = listOf(
    Refund.preview(currency = RefundCurrency.Money(Currency.getInstance("SEK")), RefundedAmount = 50.0, paymentMethod = RefundPaymentMethod.SWISH),
    Refund.preview(currency = RefundCurrency.Points, RefundedAmount = 10.0, paymentMethod = RefundPaymentMethod.SJ_PRIO_POINTS),
  ))
  // The trailing positional false fills the last UiState parameter; keep it last or name it if the
  // constructor changes.
  val uiStatePreview = CancelTicketCheckoutViewModel.UiState(
    isLoading = false,
    errorState = BaseCheckoutViewModel.ErrorState(fieldState = null, genericErrorMessages = setOf()),
    journey = Journey.preview(),
    passengers = listOf(TicketPassenger.preview(), TicketPassenger.preview()),
    cancellationFee = Price.preview(),
    customerDetailsState = BaseCheckoutViewModel.CustomerDetailsUiState(
      isLoadingInsurances = false,
      email = "test.traveller@mail.example",
      cellphone = "07000000000",
      wantToSupportByOptingInForSalesAndDevelopmentMails = false,
    ),
    showFullJourneyNumber = false,
    corporateAgreement = CorporateAgreement.preview(),
    refundState = refundState,
    false,
  )
  // The screen takes the derived ConfirmCancelTicketScreenState, so the preview goes through the
  // same mapping from UiState as the real screen.
  val uiState: ConfirmCancelTicketScreenState = rememberConfirmCancelTicketState(uiState = uiStatePreview, resources = resources)

  // Every callback is a no-op; the one taking an argument ignores it.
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
