/*
 * Composable lambda for the top bar's back slot that calls onNavigateUp each time the back action
 * is pressed.
 */
package se.sj.android.ticket.rebook.checkout.ui

import androidx.compose.runtime.Composable
import se.sj.android.ui.compose.components.scaffold.BackNavigationAction

internal class RebookCheckoutScreenRebookCheckoutScreenClosure3x1(
    private val onNavigateUp: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BackNavigationAction { onNavigateUp() }
    }
}
