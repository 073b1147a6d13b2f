package se.sj.android.checkout.ui.payment_methods

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.checkout.R

/**
 * The terms of paying by private invoice. The brief form, shown in the selected option card,
 * only states that no fee is charged; the full form also tells that the invoice can be paid in
 * instalments.
 */
@Composable
fun PaymentTermsInfo(
    modifier: Modifier = Modifier,
    brief: Boolean = false,
) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(
            text = stringResource(R.string.purchase_noInvoiceFee_label),
            style = MaterialTheme.typography.bodyMedium,
        )
        if (!brief) {
            Text(
                text = stringResource(R.string.purchase_invoiceInstallment_label),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
