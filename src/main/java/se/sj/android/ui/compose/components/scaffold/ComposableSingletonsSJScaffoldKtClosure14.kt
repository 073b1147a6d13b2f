/*
 * Renders SJScaffold entirely from shared lambdas: the image, the button, the content, and no
 * dialog.
 */
package se.sj.android.ui.compose.components.scaffold

import androidx.compose.runtime.Composable

internal object ComposableSingletonsSJScaffoldKtClosure14 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // dialog is passed as null here, whereas Closure7 supplies lambda_12 in that slot.
        SJScaffold(
            collapsingToolbarImage = ComposableSingletonsSJScaffoldKt.lambda_4,
            displayFloatingActionButton = ComposableSingletonsSJScaffoldKt.lambda_5,
            dialog = null,
            content = ComposableSingletonsSJScaffoldKt.lambda_7,
        )
    }
}
