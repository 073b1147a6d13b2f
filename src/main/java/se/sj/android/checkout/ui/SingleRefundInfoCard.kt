/*
 * Shows one refund as an informational card whose heading and body text both depend on the
 * refund's payment method. SingleRefundInfo passes the refund to getFormattedTitle for the heading
 * and to formattedMessage for the body. Both helpers switch over the same payment methods without
 * an else branch, so a new payment method needs a branch in each. The heading always includes
 * refund.formatRefund(), but only the voucher body also includes the amount and the customer
 * email.
 */
package se.sj.android.checkout.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import java.time.LocalDateTime
import se.sj.android.checkout.R
import se.sj.android.fagus.model.booking.Refund
import se.sj.android.fagus.model.booking.RefundPaymentMethod.COMP_INVOICE
import se.sj.android.fagus.model.booking.RefundPaymentMethod.HOSTED_CARD_APP
import se.sj.android.fagus.model.booking.RefundPaymentMethod.PRIVATE_INVOICE
import se.sj.android.fagus.model.booking.RefundPaymentMethod.SJ_PRIO_POINTS
import se.sj.android.fagus.model.booking.RefundPaymentMethod.SWISH
import se.sj.android.fagus.model.booking.RefundPaymentMethod.TEST
import se.sj.android.fagus.model.booking.RefundPaymentMethod.TRAVEL_ACCOUNT
import se.sj.android.fagus.model.booking.RefundPaymentMethod.UNKNOWN
import se.sj.android.fagus.model.booking.RefundPaymentMethod.VOUCHER
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.card.InfoCard
import se.sj.android.ui.compose.components.card.InfoCardDefaults
import se.sj.android.ui.compose.components.text.HeadingText

/**
 * customerEmail is nullable because only the voucher message uses it. The severity is always
 * Informational, whatever the payment method.
 */
@Composable
fun SingleRefundInfo(
  modifier: Modifier = Modifier,
  refund : Refund,
  customerEmail: String?
) {
  InfoCard (
    modifier = modifier,
    title = {
      HeadingText(
        text = getFormattedTitle(refund)
      )
    },
    severity = InfoCardDefaults.Severity.Informational,
    message = {
      Text(
        text = formattedMessage(refund = refund, customerEmail = customerEmail)
      )
    },
  )
}

@Composable
private fun getFormattedTitle(refund: Refund): String {
  // Six payment methods share the money title, TEST and UNKNOWN share the other title, and
  // SJ_PRIO_POINTS gets the points label. Every branch receives the same single format argument
  // below, so each of these strings needs exactly one placeholder.
  val stringRes = when(refund.paymentMethod) {
    SWISH -> R.string.checkout_common_refundInfoCard_paymentMethodMoneyTitle_format
    COMP_INVOICE -> R.string.checkout_common_refundInfoCard_paymentMethodMoneyTitle_format
    PRIVATE_INVOICE -> R.string.checkout_common_refundInfoCard_paymentMethodMoneyTitle_format
    TRAVEL_ACCOUNT -> R.string.checkout_common_refundInfoCard_paymentMethodMoneyTitle_format
    TEST -> R.string.checkout_common_refundInfoCard_paymentMethodOtherTitle_format
    VOUCHER -> R.string.checkout_common_refundInfoCard_paymentMethodMoneyTitle_format
    SJ_PRIO_POINTS -> R.string.checkout_common_refundInfoCard_pointsLabel_format
    HOSTED_CARD_APP -> R.string.checkout_common_refundInfoCard_paymentMethodMoneyTitle_format
    UNKNOWN -> R.string.checkout_common_refundInfoCard_paymentMethodOtherTitle_format
  }
  // stringResource runs inside composition, so this helper has to be @Composable and can only be
  // called from composable code such as the title slot.
  return stringResource(id = stringRes, refund.formatRefund())
}

@Composable
private fun formattedMessage(refund: Refund, customerEmail: String?): String {
  // Every branch except VOUCHER returns a fixed string with no arguments. TEST and UNKNOWN share
  // the "other" description, just as they share the title.
  return when(refund.paymentMethod) {
    SWISH -> stringResource(id = R.string.checkout_common_refundsInfoCard_paymentMethodDescription_swish)
    COMP_INVOICE -> stringResource(id = R.string.checkout_common_refundInfoCard_paymentMethodDescription_companyInvoice)
    PRIVATE_INVOICE -> stringResource(id = R.string.checkout_common_refundInfoCard_paymentMethodDescription_privateInvoice)
    TRAVEL_ACCOUNT -> stringResource(id = R.string.checkout_common_refundInfoCard_paymentMethodDescription_travelAccount)
    TEST -> stringResource(id = R.string.checkout_common_refundInfoCard_paymentMethodDescription_other)
    // The voucher string takes two arguments in order, the refund amount and then the email. A
    // null email becomes an empty string, so the format still gets both arguments; the text then
    // just has a blank where the address goes.
    VOUCHER -> stringResource(id = R.string.checkout_common_refundInfoCard_voucher_format, refund.formatRefund(), customerEmail?:"")
    SJ_PRIO_POINTS -> stringResource(id = R.string.checkout_common_refundInfoCard_pointsDescription)
    HOSTED_CARD_APP -> stringResource(id = R.string.checkout_common_refundInfoCard_paymentMethodDescription_creditcard)
    UNKNOWN -> stringResource(id = R.string.checkout_common_refundInfoCard_paymentMethodDescription_other)
  }
}

/**
 * Each preview uses the same sample email. Only the voucher preview shows it, because no other
 * message reads customerEmail.
 */
@SJPreview
@Composable
private fun SingleRefundInfoSwishItemPreview() = SJPreview{
  SingleRefundInfo(
    refund = Refund.preview(paymentMethod = SWISH),
    customerEmail = "traveller@mail.example"
  )
}

@SJPreview
@Composable
private fun SingleRefundInfoCompanyInvoiceItemPreview() = SJPreview{
  SingleRefundInfo(
    refund = Refund.preview(paymentMethod = COMP_INVOICE),
    customerEmail = "traveller@mail.example"
  )
}

@SJPreview
@Composable
private fun SingleRefundInfoPrivateInvoiceItemPreview() = SJPreview{
  SingleRefundInfo(
    refund = Refund.preview(paymentMethod = PRIVATE_INVOICE),
    customerEmail = "traveller@mail.example"
  )
}

@SJPreview
@Composable
private fun SingleRefundInfoTravelAccountItemPreview() = SJPreview{
  SingleRefundInfo(
    refund = Refund.preview(paymentMethod = TRAVEL_ACCOUNT),
    customerEmail = "traveller@mail.example"
  )
}

@SJPreview
@Composable
private fun SingleRefundInfoVoucherItemPreview() = SJPreview{
  SingleRefundInfo(
    refund = Refund.preview(paymentMethod = VOUCHER),
    customerEmail = "traveller@mail.example"
  )
}

@SJPreview
@Composable
private fun SingleRefundInfoSJPrioPointsItemPreview() = SJPreview{
  SingleRefundInfo(
    refund = Refund.preview(paymentMethod = SJ_PRIO_POINTS),
    customerEmail = "traveller@mail.example"
  )
}

@SJPreview
@Composable
private fun SingleRefundInfoCreditCardItemPreview() = SJPreview{
  SingleRefundInfo(
    refund = Refund.preview(paymentMethod = HOSTED_CARD_APP),
    customerEmail = "traveller@mail.example"
  )
}

/**
 * TEST has no preview of its own, but it uses the same title and message strings as UNKNOWN. This
 * preview therefore also shows TEST's text.
 */
@SJPreview
@Composable
private fun SingleRefundInfoUnknownItemPreview() = SJPreview{
  SingleRefundInfo(
    refund = Refund.preview(paymentMethod = UNKNOWN),
    customerEmail = "traveller@mail.example"
  )
}
