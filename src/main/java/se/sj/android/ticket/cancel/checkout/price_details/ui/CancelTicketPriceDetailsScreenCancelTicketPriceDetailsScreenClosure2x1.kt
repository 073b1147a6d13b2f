/*
 * Wraps the close navigation action as a composable function object whose button click calls the
 * onNavigateUp callback it was built with.
 */
package se.sj.android.ticket.cancel.checkout.price_details.ui

import androidx.compose.runtime.Composable
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction

internal class CancelTicketPriceDetailsScreenCancelTicketPriceDetailsScreenClosure2x1(private val onNavigateUp: () -> Unit) : @Composable () -> Unit {
   @Composable
   override fun invoke() {
      CloseNavigationAction(
         onClick = { onNavigateUp() },
      )
   }
}
