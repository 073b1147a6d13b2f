/*
 * Bundles a lazy list's state with collapsed and expanded toolbar heights; the Spacer closure
 * reads expandedHeight from it.
 */
package se.sj.android.ui.compose.components.scaffold

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.Dp

class LazyCollapsingToolbarScaffoldingScope(
        val state: LazyListState,
        val collapsedHeight: Dp,
        val expandedHeight: Dp
)
