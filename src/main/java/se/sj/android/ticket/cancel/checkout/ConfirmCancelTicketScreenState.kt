/*
 * Holds everything the confirm-cancel screen draws, and works out the total refund from the refund
 * list in its refund state.
 */
package se.sj.android.ticket.cancel.checkout

import se.sj.android.checkout.ui.ContactInfoState
import se.sj.android.checkout.ui.RefundInfoCardState
import se.sj.android.fagus.model.booking.CorporateAgreement
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.booking.RefundPaymentMethod
import se.sj.android.fagus.model.shared.PointPrice
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.ticket.cancel.checkout.ui.ConfirmPassengersSummaryState
import se.sj.android.ui.compose.components.dialog.ErrorDialogState

internal data class ConfirmCancelTicketScreenState(
  val isLoading: Boolean,
  val errorDialogState: ErrorDialogState?,
  val passengerSummaryState: ConfirmPassengersSummaryState?,
  val contactInfo: ContactInfoState,
  val cancellationFee: Price,
  val isTermsAndConditionsAccepted: Boolean,
  val journey: Journey?,
  val refundState: RefundInfoCardState,
  val corporateAgreement: CorporateAgreement?,
) {
  /**
   * Refunds paid by SJ_PRIO_POINTS are summed into pointPrice, and every other refund into price.
   * For example, a 50.0 SWISH refund and a 10.0 points refund give a price of 50.0 and 10.0
   * points. An empty list gives zero for both.
   */
  val priceToRefund = TotalPrice(
    price = Price(
      price = refundState.refunds.filterNot { it.paymentMethod == RefundPaymentMethod.SJ_PRIO_POINTS }.sumOf { it.amount },
    ),
    pointPrice = PointPrice(
      points = refundState.refunds.filter { it.paymentMethod == RefundPaymentMethod.SJ_PRIO_POINTS }.sumOf { it.amount },
    ),
  )
}
