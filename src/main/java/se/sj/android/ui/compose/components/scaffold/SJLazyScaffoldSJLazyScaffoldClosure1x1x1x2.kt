/*
 * Adapts a toolbar lambda with a CollapsingToolbarScope receiver into a function that takes the
 * scope as a plain argument, and calls it unchanged.
 */
package se.sj.android.ui.compose.components.scaffold

import androidx.compose.runtime.Composable

internal class SJLazyScaffoldSJLazyScaffoldClosure1x1x1x2(
    private val toolbar: @Composable CollapsingToolbarScope.() -> Unit
) : @Composable (CollapsingToolbarScope) -> Unit {

    @Composable
    override fun invoke(scope: CollapsingToolbarScope) {
        toolbar(scope)
    }
}
