/*
 * Wraps the captured back callback as a composable that shows CloseNavigationAction, handing it
 * the callback to run.
 */
package se.sj.android.checkout.swish

import androidx.compose.runtime.Composable
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction

internal class CheckoutWithSwishScreenCheckoutWithSwishScreenClosure2x1 internal constructor(
    private val onBack: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CloseNavigationAction { onBack() }
    }
}
