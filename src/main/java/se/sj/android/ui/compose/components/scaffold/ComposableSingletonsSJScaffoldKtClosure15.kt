/*
 * Shows BackNavigationAction with a navigation callback that does nothing.
 */
package se.sj.android.ui.compose.components.scaffold

import androidx.compose.runtime.Composable

internal object ComposableSingletonsSJScaffoldKtClosure15 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BackNavigationAction(navigationAction = { /* NOP for preview */ })
    }
}
