/*
 * Wraps the up callback in a composable that shows a close navigation action, which invokes the
 * callback when clicked.
 */
package se.sj.android.profile.prio

import androidx.compose.runtime.Composable
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction

internal class PrioCardScreenPrioCardScreenClosure1x1(
    private val onNavigateUp: () -> Unit,

    ) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Calls the stored callback on each click.
        CloseNavigationAction(onClick = { onNavigateUp() })
    }
}
