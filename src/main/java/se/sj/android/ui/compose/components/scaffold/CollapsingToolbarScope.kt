/*
 * Carries toolbar heights, progress and a canCollapse state that a flow collector writes.
 */
package se.sj.android.ui.compose.components.scaffold

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

/**
 * Only canCollapse can change after construction.
 */
class CollapsingToolbarScope(
    val collapsedHeight: Dp,
    val expandedHeight: Dp,
    val progress: Float,
    val canCollapse: MutableState<Boolean>
)
