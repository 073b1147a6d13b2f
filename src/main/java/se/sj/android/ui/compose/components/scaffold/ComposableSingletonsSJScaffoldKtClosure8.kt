/*
 * Renders LoadingState with its default arguments and nothing else.
 */
package se.sj.android.ui.compose.components.scaffold

import androidx.compose.runtime.Composable

internal object ComposableSingletonsSJScaffoldKtClosure8 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LoadingState()
    }
}
