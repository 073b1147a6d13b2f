/*
 * Composable callback that renders a back-navigation action whose click calls the onNavigateUp
 * function passed in.
 */
package se.sj.android.checkout

import androidx.compose.runtime.Composable

import se.sj.android.ui.compose.components.scaffold.BackNavigationAction

internal class CheckoutScreenCheckoutScreenClosure4x1(
    private val onNavigateUp: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val onBackClick = { onNavigateUp() }
        BackNavigationAction(onClick = onBackClick)
    }
}
