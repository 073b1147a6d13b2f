/*
 * Measures every child with the parent's unchanged constraints, then sizes the row from the first
 * child only.
 */
package se.sj.android.ui.compose.components.avatar

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

// Lays avatars out in a row, each shifted 28dp from the previous one so that they overlap
internal object AvatarAvatarsClosure2 : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val placeables = measurables.map { measurable -> measurable.measure(constraints) }
        // Assumes all avatars share one width; an empty list falls back to the minimum width.
        val avatarSize = placeables.firstOrNull()?.measuredWidth ?: constraints.minWidth
        // Example: three avatars 40px wide at density 1 give 40 + 2 × 28 = 96px.
        val totalWidth = avatarSize + (placeables.size - 1) * 28.dp.toPx().toInt()
        // Height is taken from the first child, so taller later children are clipped by the
        // bounds.
        val totalHeight = placeables.firstOrNull()?.measuredHeight ?: constraints.minHeight
        return layout(totalWidth, totalHeight) {
            placeables.forEachIndexed { index, placeable ->
                placeable.placeRelative(x = index * 28.dp.toPx().toInt(), y = 0)
            }
        }
    }
}
