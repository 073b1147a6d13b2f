/*
 * Fills a collapsing-toolbar slot by calling CollapsingToolbar on the supplied scope with a fixed
 * title and the shared lambda_3 image.
 */
package se.sj.android.ui.compose.components.scaffold

import androidx.compose.runtime.Composable

internal object ComposableSingletonsSJScaffoldKtClosure10 : @Composable (CollapsingToolbarScope) -> Unit {
    @Composable
    override fun invoke(scope: CollapsingToolbarScope) {
        scope.CollapsingToolbar(
            title = "Preview",
            image = ComposableSingletonsSJScaffoldKt.lambda_3,
        )
    }
}
