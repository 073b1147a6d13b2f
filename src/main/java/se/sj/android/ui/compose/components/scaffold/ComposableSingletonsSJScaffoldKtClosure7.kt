/*
 * Renders SJScaffold with all four slots filled from shared lambdas.
 */
package se.sj.android.ui.compose.components.scaffold

import androidx.compose.runtime.Composable

internal object ComposableSingletonsSJScaffoldKtClosure7 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Unlike Closure14, this one passes lambda_12 as the dialog, so the dialog content is part
        // of the render.
        SJScaffold(
            collapsingToolbarImage = ComposableSingletonsSJScaffoldKt.lambda_10,
            displayFloatingActionButton = ComposableSingletonsSJScaffoldKt.lambda_11,
            dialog = ComposableSingletonsSJScaffoldKt.lambda_12,
            content = ComposableSingletonsSJScaffoldKt.lambda_14,
        )
    }
}
