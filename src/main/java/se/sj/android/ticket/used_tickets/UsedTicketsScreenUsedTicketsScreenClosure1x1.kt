/*
 * Shows a back navigation action whose click handler is remembered with onNavigateBack as the key,
 * so it is recreated only when that callback changes.
 */
package se.sj.android.ticket.used_tickets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import se.sj.android.ui.compose.components.scaffold.BackNavigationAction

internal class UsedTicketsScreenUsedTicketsScreenClosure1x1(
    private val onNavigateBack: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BackNavigationAction(
            onClick = remember(onNavigateBack) { { onNavigateBack() } },
        )
    }
}
