/*
 * Renders one lazy list item, a Spacer whose height is scope.expandedHeight, and ignores the
 * LazyItemScope it is given. Because the scope's fields are vals, the height is fixed for this
 * closure's life.
 */
package se.sj.android.ui.compose.components.scaffold

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class SJLazyScaffoldLazyCollapsingToolbarContentScaffoldingClosure1x1x1(
    private val scope: LazyCollapsingToolbarScaffoldingScope
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // Reserves the space of the expanded toolbar above the list items
        Spacer(modifier = Modifier.height(scope.expandedHeight))
    }
}
