/*
 * Builds an informational card that sums up several refunds for one booking. MultiRefundInfoCard
 * takes a RefundInfoCardState and renders a heading with the total money refunded and, if there
 * are any, SJ Prio points. Below that it shows an optional notice about differing refund methods,
 * then a bulleted list with one line per refund. The title comes from infoCardTitle and the two
 * formatters, while each bullet's text comes from formattedDescription, chosen by the refund's
 * payment method. The helpers are composables because they resolve string resources, and the three
 * previews cover voucher, invoice-only and mixed-flexibility cases.
 */
package se.sj.android.checkout.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.text.NumberFormat
import java.util.Currency
import se.sj.android.checkout.R
import se.sj.android.fagus.common.date.Application
import se.sj.android.fagus.common.utils.isSwedishLanguage
import se.sj.android.fagus.model.booking.Refund
import se.sj.android.fagus.model.booking.RefundCurrency
import se.sj.android.fagus.model.booking.RefundPaymentMethod
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.card.InfoCard
import se.sj.android.ui.compose.components.card.InfoCardDefaults
import se.sj.android.ui.compose.components.text.HeadingText

/**
 * The bullet is drawn as its own Text beside each description in a Row, so a wrapped description
 * stays in its own column to the right of the bullet.
 */
private const val BULLET_UNICODE_CHARACTER = "\u2022"

@Composable
fun MultiRefundInfoCard(
	modifier: Modifier = Modifier,
	state: RefundInfoCardState,
) {
	InfoCard(
		modifier = modifier,
		severity = InfoCardDefaults.Severity.Informational,
		title = { HeadingText(text = state.refunds.infoCardTitle()) },
		message = {
			if (state.hasConsistentFlexibility == false) {
				// Only an explicit false shows the multiple-methods notice, and the 8 dp spacer
				// that follows separates it from the bulleted list.
				Text(stringResource(R.string.checkout_common_refundsInfoCard_multipleRefundMethods_description))
				Spacer(Modifier.height(8.dp))
			}
			Refunds(
				modifier = Modifier.padding(start = 8.dp),
				refunds = state.refunds,
				voucherId = state.customerEmail,
			)
		},
	)
}

@Composable
private fun List<Refund>.infoCardTitle(): String {
	// Points refunds are reported separately in the title, so the presence of any one of them
	// picks the format. Example: a 1000.0 voucher and a 200.0 points refund give money 1000 and
	// points 200 p.
	val containsPrioPoints = any { it.paymentMethod == RefundPaymentMethod.SJ_PRIO_POINTS }
	return if (containsPrioPoints) {
		// The money total leaves out points refunds. If every refund is in points, the filter is
		// empty and sumOf gives 0.0, which is still shown as money.
		val money = getFormattedMoney(filter { it.paymentMethod != RefundPaymentMethod.SJ_PRIO_POINTS }.sumOf { it.amount })
		val moneyPoints = getFormattedPoints(filter { it.paymentMethod == RefundPaymentMethod.SJ_PRIO_POINTS }.sumOf { it.amount })
		stringResource(
			R.string.checkout_common_refundInfoCard_moneyAndPointsTitle_format,
			money,
			moneyPoints,
		)
	} else {
		// No points refunds reach this branch, so the filter keeps every refund and the title
		// carries the whole sum.
		stringResource(
			R.string.checkout_common_refundInfoCard_paymentMethodMoneyTitle_format,
			getFormattedMoney(filter { it.paymentMethod != RefundPaymentMethod.SJ_PRIO_POINTS }.sumOf { it.amount }),
		)
	}
}

@Composable
private fun getFormattedMoney(amount: Double) =
	if (Application.applicationLocale.isSwedishLanguage()) {
		val amountFormatter = NumberFormat.getInstance()
		amountFormatter.maximumFractionDigits = 0
		"${amountFormatter.format(amount)}:-"
	} else {
		// Other languages get a currency format fixed to SEK, whatever each Refund's own currency
		// is. Decimals are dropped and grouping is on, and the symbol and its position follow the
		// default locale.
		val amountFormatter = NumberFormat.getCurrencyInstance()
		amountFormatter.currency = Currency.getInstance("SEK")
		amountFormatter.maximumFractionDigits = 0
		amountFormatter.isGroupingUsed = true
		amountFormatter.format(amount)
	}

@Composable
private fun getFormattedPoints(amount: Double): String {
	// Points use a plain number with no decimals plus a " p" suffix. Because fractions are rounded
	// away with half-even rounding, 99.5 and 100.4 both show as 100 p.
	val amountFormatter = NumberFormat.getInstance()
	amountFormatter.maximumFractionDigits = 0
	return "${amountFormatter.format(amount)} p"
}

@Composable
private fun Refunds(
	modifier: Modifier = Modifier,
	refunds: List<Refund>,
	voucherId: String?,
) {
	Column(
		modifier = modifier,
		verticalArrangement = Arrangement.spacedBy(space = 4.dp),
		horizontalAlignment = Alignment.Start,
	) {
		// Each refund gets one Row, in list order, and an empty list leaves the column empty under
		// the title. voucherId is passed to every line but is used only in the voucher wording.
		refunds.forEach {
			Row(
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.Top,
			) {
				Text(BULLET_UNICODE_CHARACTER)
				Spacer(Modifier.width(8.dp))
				Text(text = it.formattedDescription(voucherId))
			}
		}
	}
}

@Composable
private fun Refund.formattedDescription(voucherId: String?): String =
	when (paymentMethod) {
		// Invoice, Swish and travel-account refunds share one format that pairs formatRefund()
		// with a method-specific description. Card, points and unknown refunds each use their own
		// single-argument format.
		RefundPaymentMethod.HOSTED_CARD_APP ->
			stringResource(
				id = R.string.checkout_common_refundInfoCard_paymentMethodDescription_creditcard_multiple_format,
				formatRefund(),
			)

		RefundPaymentMethod.PRIVATE_INVOICE ->
			stringResource(
				R.string.checkout_common_refundInfoCard_multipleRefundMethods_format,
				formatRefund(),
				stringResource(R.string.checkout_common_refundInfoCard_paymentMethodDescription_privateInvoice),
			)

		RefundPaymentMethod.COMP_INVOICE ->
			stringResource(
				R.string.checkout_common_refundInfoCard_multipleRefundMethods_format,
				formatRefund(),
				stringResource(R.string.checkout_common_refundInfoCard_paymentMethodDescription_companyInvoice),
			)

		RefundPaymentMethod.SWISH ->
			stringResource(
				R.string.checkout_common_refundInfoCard_multipleRefundMethods_format,
				formatRefund(),
				stringResource(R.string.checkout_common_refundsInfoCard_paymentMethodDescription_swish),
			)

		RefundPaymentMethod.TRAVEL_ACCOUNT ->
			stringResource(
				R.string.checkout_common_refundInfoCard_multipleRefundMethods_format,
				formatRefund(),
				stringResource(R.string.checkout_common_refundInfoCard_paymentMethodDescription_travelAccount),
			)

		RefundPaymentMethod.SJ_PRIO_POINTS ->
			stringResource(R.string.checkout_common_refundInfoCard_refundDescriptionPoints_multiple_format, formatRefund())

		// The voucher text also includes voucherId, and a null value is filled in as an empty
		// string so the format still gets both arguments.
		RefundPaymentMethod.VOUCHER ->
			stringResource(R.string.checkout_common_refundInfoCard_voucher_format, formatRefund(), voucherId ?: "")

		RefundPaymentMethod.UNKNOWN -> stringResource(R.string.checkout_common_refundInfoCard_paymentMethodDescription_other_multiple_format, formatRefund())

		// TEST shows a fixed literal without any resource lookup.
		RefundPaymentMethod.TEST -> "TEST"
	}

@SJPreview
@Composable
private fun MultiRefundInfoPreview() = SJPreview {
	// A voucher plus a private invoice with an email set, so the voucher line has its second
	// argument filled.
	MultiRefundInfoCard(
		state = RefundInfoCardState(
			refunds = listOf(
				Refund(amount = 1000.0, currency = RefundCurrency.Money(Currency.getInstance("SEK")), paymentMethod = RefundPaymentMethod.VOUCHER),
				Refund(amount = 500.0, currency = RefundCurrency.Money(Currency.getInstance("SEK")), paymentMethod = RefundPaymentMethod.PRIVATE_INVOICE),
			),
			customerEmail = "user@mail.example",
			hasConsistentFlexibility = true,
		),
	)
}

@SJPreview
@Composable
private fun MultiRefundInfoNoVoucherPreview() = SJPreview {
	// No email and no voucher refund, so voucherId is never read.
	MultiRefundInfoCard(
		state = RefundInfoCardState(
			refunds = listOf(
				Refund(amount = 1000.0, currency = RefundCurrency.Money(Currency.getInstance("SEK")), paymentMethod = RefundPaymentMethod.COMP_INVOICE),
				Refund(amount = 500.0, currency = RefundCurrency.Money(Currency.getInstance("SEK")), paymentMethod = RefundPaymentMethod.PRIVATE_INVOICE),
			),
			customerEmail = null,
			hasConsistentFlexibility = true,
		),
	)
}

@SJPreview
@Composable
private fun MultiRefundInfoHaveDifferentFlexibilitiesPreview() = SJPreview {
	// Same refunds as the previous preview, but hasConsistentFlexibility is false, which adds the
	// multiple-methods notice above the list.
	MultiRefundInfoCard(
		state = RefundInfoCardState(
			refunds = listOf(
				Refund(amount = 1000.0, currency = RefundCurrency.Money(Currency.getInstance("SEK")), paymentMethod = RefundPaymentMethod.COMP_INVOICE),
				Refund(amount = 500.0, currency = RefundCurrency.Money(Currency.getInstance("SEK")), paymentMethod = RefundPaymentMethod.PRIVATE_INVOICE),
			),
			customerEmail = null,
			hasConsistentFlexibility = false,
		),
	)
}
