/*
 * Shows the full-width primary checkout action, whose label depends on the price.
 */
package se.sj.android.ticket.rebook.checkout.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.sj.android.fagus.model.shared.Price
import se.sj.android.ticket.rebook.R
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton

@Composable
fun RebookPayButton(
    modifier: Modifier = Modifier,
    onPay: () -> Unit,
    price: Price?,
    refund: Price?,
) {
    SJPrimaryActionButton(
        onClick = onPay,
        modifier = modifier.fillMaxWidth(),
        text = if (price != null && price.price > 0.0) {
            stringResource(R.string.purchase_checkoutScreen_payAction_format, price.format())
        } else {
            stringResource(R.string.rebook_checkoutScreen_confirmAction)
        },
    )
}
