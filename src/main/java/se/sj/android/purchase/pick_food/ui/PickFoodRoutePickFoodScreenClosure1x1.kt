/*
 * Composable toolbar content that shows a close action; clicking it runs the navigate-up callback
 * given at construction.
 */
package se.sj.android.purchase.pick_food.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction

/** Close navigation action content for the toolbar. */
internal class PickFoodRoutePickFoodScreenClosure1x1(
    private val onNavigateUp: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Keying remember on onNavigateUp keeps the same click lambda across recompositions until
        // the callback instance changes.
        CloseNavigationAction(onClick = remember(onNavigateUp) { { onNavigateUp() } })
    }
}
