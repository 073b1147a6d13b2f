/*
 * Preview closure that draws RebookPayButton with a sample total price, no price to pay, 16 dp
 * padding and a click handler that does nothing.
 */
package se.sj.android.ticket.rebook.checkout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.Price

internal val ComposableSingletonsRebookPayButtonKtClosure: @Composable () -> Unit = {
    RebookPayButton(modifier = Modifier.padding(16.dp), onClick = {
    }, totalPrice = Price.preview(), priceToPay = null)
}
