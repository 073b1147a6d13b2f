/*
 * Wraps a navigate-up callback as a composable lambda that draws the toolbar's back action.
 */
package se.sj.android.ticket.cancel.checkout

import androidx.compose.runtime.Composable
import se.sj.android.ui.compose.components.scaffold.BackNavigationAction

/** Back navigation action shown in the toolbar. */
internal class CancelTicketCheckoutScreenCancelTicketCheckoutScreenClosure1x1(
    private val onNavigateUp: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The captured callback is handed over unchanged, so clicks go straight to onNavigateUp.
        BackNavigationAction(onClick = onNavigateUp)
    }
}
