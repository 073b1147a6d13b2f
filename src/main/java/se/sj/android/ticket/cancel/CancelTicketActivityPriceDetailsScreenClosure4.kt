/*
 * Shows the cancel-ticket price details from the shared `CancelTicketState` and passes the up
 * handler through. The animation scope and back stack entry it receives go unused.
 */
package se.sj.android.ticket.cancel

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import se.sj.android.ticket.cancel.checkout.price_details.CancelTicketPriceDetailsRoute

internal class CancelTicketActivityPriceDetailsScreenClosure4(
    private val state: CancelTicketState,
    private val onNavigateUp: () -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        CancelTicketPriceDetailsRoute(
            state,
            onNavigateUp = onNavigateUp,
        )
    }
}
