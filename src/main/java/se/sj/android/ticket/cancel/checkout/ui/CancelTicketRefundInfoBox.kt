/*
 * Shows a refund notice as an informational InfoCard, with a title in headline style above plain
 * body text. The caller supplies both strings and may pass a modifier, which is applied to the
 * card only and not to the texts inside it.
 */
package se.sj.android.ticket.cancel.checkout.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.ui.compose.components.card.InfoCard
import se.sj.android.ui.compose.components.card.InfoCardDefaults

@Composable
fun CancelTicketRefundInfoBox(
    modifier: Modifier = Modifier,
    title: String,
    text: String,
) {
    InfoCard(
        modifier = modifier,
        severity = InfoCardDefaults.Severity.Informational,
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.headlineMedium,
            modifier = Modifier.padding(16.dp),
        )
        // The top padding is zero because the title's own 16dp padding already separates the two
        // texts, so the gap stays 16dp rather than 32dp.
        Text(
            text = text,
            modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
        )
    }
}
