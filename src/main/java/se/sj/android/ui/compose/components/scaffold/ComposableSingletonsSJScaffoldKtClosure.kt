/*
 * A no-argument composable that emits no UI, for any slot that needs a lambda but should stay
 * blank.
 */
package se.sj.android.ui.compose.components.scaffold

import androidx.compose.runtime.Composable

internal object ComposableSingletonsSJScaffoldKtClosure : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Draws nothing
    }
}
