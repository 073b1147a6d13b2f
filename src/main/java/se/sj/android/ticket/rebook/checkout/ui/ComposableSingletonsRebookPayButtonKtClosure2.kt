/*
 * Preview closure that covers the opposite case: RebookPayButton with no total price, a sample
 * price to pay, and an empty click handler.
 */
package se.sj.android.ticket.rebook.checkout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.Price

internal val ComposableSingletonsRebookPayButtonKtClosure2: @Composable () -> Unit = {
    RebookPayButton(modifier = Modifier.padding(16.dp), onClick = {
    }, totalPrice = null, priceToPay = Price.preview())
}
