/*
 * Picks the lazy scaffold body from one Boolean. When it is true, the empty-state composable is
 * shown. Otherwise a Column is shown, holding the collapsing-toolbar list and, if a cta is given,
 * ScaffoldCta beneath it.
 */
package se.sj.android.ui.compose.components.scaffold

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class SJLazyScaffoldSJLazyScaffoldClosure1x1x1x1x1(
    private val emptyState: @Composable (Modifier) -> Unit,
    private val scope: LazyCollapsingToolbarScaffoldingScope,
    private val modifier: Modifier,
    private val verticalArrangement: Arrangement.Vertical,
    private val contentPadding: PaddingValues,
    private val content: LazyListScope.() -> Unit,
    private val cta: (@Composable (PaddingValues) -> Unit)?
) : @Composable (Boolean) -> Unit {

    @Composable
    override fun invoke(showEmpty: Boolean) {
        if (showEmpty) {
            // Gets a plain Modifier, because the stored modifier is applied only to the list.
            emptyState(Modifier)
        } else {
            // Column layout holding the list and the optional call to action
            Column {
                // Keyed on content, so the wrapper is rebuilt only when a different content lambda
                // arrives.
                val rememberedContent = remember(content) { { listScope: LazyListScope -> content(listScope) } }
                // weight(1f) lets the list fill the Column height left over after the cta.
                scope.LazyCollapsingToolbarContentScaffolding(
                    modifier.weight(1.0f),
                    verticalArrangement,
                    contentPadding,
                    rememberedContent,
                )
                // With a null cta, the Column holds only the list.
                if (cta != null) {
                    ScaffoldCta(cta)
                }
            }
        }
    }
}
