/*
 * Lays out the rebooking price breakdown as a column of label and amount rows separated by
 * dividers. Each optional price adds its row only when present, and fee, refund and price to pay
 * also need an amount above 0.0. Every voucher adds a row of its own. PriceRow draws each line,
 * with refund and price to pay in bold.
 */
package se.sj.android.ticket.rebook.checkout.price_details.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.PaymentVoucher
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.formatAsCurrency
import se.sj.android.ticket.rebook.R

@Composable
fun RebookPriceSummary(
    modifier: Modifier = Modifier,
    newJourneyPrice: Price?,
    journeyToBeCancelledPrice: Price?,
    priceToPay: Price?,
    refund: Price?,
    fee: Price?,
    vouchers: List<PaymentVoucher>,
) {
    // The 8dp spacing applies between every child, dividers included.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // If the new journey price is null, the column may start with a divider, because each
        // later row draws its divider before itself.
        if (newJourneyPrice != null) {
            PriceRow(label = stringResource(R.string.rebookAndCancel_priceSummaryScreen_newJourney_title), value = newJourneyPrice.format())
        }
        if (journeyToBeCancelledPrice != null) {
            HorizontalDivider()
            JourneyPrice(price = journeyToBeCancelledPrice)
        }
        // A null fee is hidden, and so is a fee of 0.0 or less. For example, a fee with price 0.0
        // adds neither divider nor row.
        if (fee != null && fee.price > 0.0) {
            HorizontalDivider()
            RebookFee(fee)
        }
        vouchers.forEach { voucher ->
            HorizontalDivider()
            // The voucher amount is shown as a minus sign before its formatted value. Two vouchers
            // therefore add two divider-and-row pairs.
            PriceRow(label = voucher.code, value = "-${voucher.amount.toDouble().formatAsCurrency()}")
        }
        if (refund != null && refund.price > 0.0) {
            HorizontalDivider()
            PriceRow(label = stringResource(R.string.rebookAndCancel_priceSummaryScreen_refundLabel), value = refund.format(), bold = true)
        }
        if (priceToPay != null && priceToPay.price > 0.0) {
            HorizontalDivider()
            PriceRow(label = stringResource(R.string.rebook_priceDetailsScreen_priceToPay), value = priceToPay.format(), bold = true)
        }
        // This closing divider is always drawn, so all-null prices with no vouchers still leave
        // one divider.
        HorizontalDivider()
    }
}

@Composable
private fun PriceRow(label: String, value: String, bold: Boolean = false) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            style = MaterialTheme.typography.bodyLarge,
            fontWeight = if (bold) FontWeight.Bold else null,
            modifier = Modifier.weight(1f),
        )
        Text(
            text = value,
            style = MaterialTheme.typography.bodyLarge,
            fontWeight = if (bold) FontWeight.Bold else null,
        )
    }
}
