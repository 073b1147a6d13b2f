package se.sj.android.checkout.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * One added voucher in the booking summary: its code with the amount left on it, the amount it
 * takes off this booking and a button that removes it. The button is disabled while a request
 * for the voucher is running.
 */
@Composable
fun VoucherItem(
    modifier: Modifier = Modifier,
    code: String,
    remainingAmount: String,
    amount: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(text = code, style = MaterialTheme.typography.bodyLarge)
            Text(
                text = remainingAmount,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        Text(text = amount, style = MaterialTheme.typography.bodyLarge)
        IconButton(onClick = onClick, enabled = enabled, content = VoucherItemComposables.lambda1)
    }
}
