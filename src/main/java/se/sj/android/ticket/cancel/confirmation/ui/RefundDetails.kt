/*
 * Shows a list of refunds as lines of text inside one informational card. RefundDetails lays out a
 * padded column and passes each entry to the private Refund composable. That composable fills a
 * string resource with the formatted amount and the payment method. The preview draws two
 * identical sample refunds.
 */
package se.sj.android.ticket.cancel.confirmation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import se.sj.andorid.ticket.shared.repository.Refund
import se.sj.android.ticket.cancel.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.card.InfoCard
import se.sj.android.ui.compose.components.card.InfoCardDefaults

@Composable
fun RefundDetails(
    modifier: Modifier = Modifier,
    refunds: List<Refund>
) {
    InfoCard(
        severity = InfoCardDefaults.Severity.Informational,
        modifier = modifier
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Entries render in list order; an empty list still draws the card, holding only its
            // padding.
            refunds.forEach { refund ->
                Refund(refund = refund)
            }
        }
    }
}

@Composable
private fun Refund(refund: Refund) {
    Row(
        verticalAlignment = Alignment.Top
    ) {
        // The resource takes two format arguments in this order: the formatted refund first, then
        // the payment method.
        Text(
            text = stringResource(
                id = R.string.tickets_cancelTicket_refundDetails_label,
                refund.formatRefund(),
                refund.paymentMethod
            ),
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

@SJPreview
@Composable
fun RefundDetailsPreview() {
    SJPreview {
        RefundDetails(
            refunds = buildList {
                // Two equal entries make the 12 dp spacing between rows visible.
                repeat(times = 2) {
                    add(
                        Refund.preview(
                            paymentMethod = "**** 2837",
                            amount = 4500.0,
                        )
                    )
                }
            }
        )
    }
}
