/*
 * Builds the price summary at the top of the price details: a total row, an optional promotion
 * line, one row per voucher and the amount to pay. The amount to pay is shown as passed in;
 * nothing here subtracts the vouchers from the total. SummaryRow puts each label and its amount in
 * one row, with the amount at the end.
 */
package se.sj.android.purchase.price_details.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.PaymentVoucher
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.fagus.model.shared.formatAsCurrency
import se.sj.android.purchase.price_details.R
import se.sj.android.ui.compose.theme.SJPalette

/**
 * The top of the price details: the [totalPrice] of the booking, the promotion [discount] in it
 * when there is one, each voucher with the amount it takes off, and last the [priceToPay] that is
 * left after the vouchers.
 */
@Composable
fun PriceSummary(
    modifier: Modifier = Modifier,
    priceToPay: TotalPrice,
    totalPrice: TotalPrice,
    discount: Price?,
    vouchers: List<PaymentVoucher>,
) {
    // Merging descendants makes screen readers read the whole summary as one element rather than
    // one text at a time.
    Column(
        modifier = modifier.fillMaxWidth().semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        SummaryRow(
            label = stringResource(R.string.purchase_checkoutScreen_priceTotalLabel),
            amount = totalPrice.formatWithCurrency(),
            style = MaterialTheme.typography.bodyLarge,
        )
        // Without a discount, no promotion line is drawn.
        discount?.let {
            Text(
                text = stringResource(R.string.purchase_promotionDiscountTitle_format, it.format()),
                style = MaterialTheme.typography.bodyMedium,
                color = SJPalette.autumnLeaf.color(),
            )
        }
        // Each voucher's amount is turned into a Double, formatted as currency and prefixed with a
        // minus sign, so an amount of 150 reads as a minus followed by 150 in currency form. An
        // empty voucher list gives no rows.
        vouchers.forEach { voucher ->
            SummaryRow(
                label = voucher.code,
                amount = "-${voucher.amount.toDouble().formatAsCurrency()}",
                style = MaterialTheme.typography.bodyLarge,
            )
        }
        Text(
            text = stringResource(R.string.purchase_amountToPay_label, priceToPay.formatWithCurrency()),
            modifier = Modifier.padding(top = 8.dp),
            style = MaterialTheme.typography.headlineSmall,
        )
    }
}

@Composable
private fun SummaryRow(label: String, amount: String, style: TextStyle) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // The weighted label takes the width the amount leaves, so a long voucher code wraps
        // rather than pushing the amount out of the row.
        Text(text = label, modifier = Modifier.weight(1f), style = style)
        Text(text = amount, modifier = Modifier.padding(start = 12.dp), style = style)
    }
}
