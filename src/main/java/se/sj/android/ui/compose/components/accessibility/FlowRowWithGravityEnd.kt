/*
 * Provides a custom Compose layout that measures every child once with the parent's constraints
 * and then picks a placement. If the summed child widths exceed the maximum width, the children
 * are stacked vertically; otherwise they share one row. layoutAsRow and layoutAsColumn are the two
 * placement strategies called from the measure policy, and both report the full maximum width as
 * the layout width. A preview renders one long and one short text to show the column case.
 */
package se.sj.android.ui.compose.components.accessibility

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import se.sj.android.ui.compose.components.SJPreview

/**
 * Lays out [content] in a row and aligns the last item horizontally to the end. If the items don't fit in one row,
 * they are placed in a column instead, where every item but the first is aligned to the end.
 *
 * @param modifier modifiers to pass into the [Layout]
 * @param [content] the composable that the [Layout] should contain
 */
@Composable
fun FlowRowWithLastGravityEnd(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The policy keeps no state of its own, so the scope, constraints and placeables are passed to
    // the helpers explicitly.
    val horizontalLayoutPolicy = object : MeasurePolicy {
        override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
            // Children get the unmodified parent constraints, so each may individually take up to
            // the full width. For example, widths 200 and 150 with a maxWidth of 300 overflow (350
            // > 300) and switch to a column.
            val placeables = measurables.map { it.measure(constraints = constraints) }
            val childWidthSum = placeables.sumOf { it.width }
            // Overflowing horizontally, re-layout the children into one column.
            return if (childWidthSum > constraints.maxWidth)
                layoutAsColumn(this, constraints, placeables)
            else
                layoutAsRow(this, constraints, placeables)
        }
    }
    Layout(modifier = modifier, content = content, measurePolicy = horizontalLayoutPolicy)
}

private fun layoutAsRow(
    measureScope: MeasureScope,
    constraints: Constraints,
    placeables: List<Placeable>,
): MeasureResult {
    // maxOf throws on an empty list, so this needs at least one child. The row is as tall as its
    // tallest child.
    val maxHeight = placeables.maxOf { it.height }
    return measureScope.layout(width = constraints.maxWidth, height = maxHeight) {
        var xPos = 0
        // When there are several children, the last one is pinned to the end edge and the others
        // pack from x = 0. A single child stays at the start.
        placeables.forEach { placeable: Placeable ->
            placeable.placeRelative(
                x = if (placeables.size > 1 && placeable == placeables.last()) constraints.maxWidth - placeable.width else xPos,
                y = (maxHeight - placeable.height) / 2, // center the element vertically
            )
            xPos += placeable.width
        }
    }
}

private fun layoutAsColumn(
    measureScope: MeasureScope,
    constraints: Constraints,
    placeables: List<Placeable>,
): MeasureResult {
    // The first child sits at the start edge, and each later child is end-aligned at maxWidth
    // minus its width, stacked by cumulative height.
    val columnHeight = placeables.sumOf { it.height }
    return measureScope.layout(width = constraints.maxWidth, height = columnHeight) {
        var yPos = 0
        placeables.forEachIndexed { index, placeable ->
            if (index == 0) {
                placeable.placeRelative(
                    x = 0,
                    y = yPos,
                )
                yPos += placeable.height
            } else {
                placeable.placeRelative(
                    x = constraints.maxWidth - placeable.width,
                    y = yPos,
                )
                yPos += placeable.height
            }
        }
    }
}

@Preview
@Composable
private fun FlowRowWithGravityEndPreview() {
    SJPreview {
        FlowRowWithLastGravityEnd {
            Text(
                text = "Very very long text that should wrap onto the other line, and negatively impact the world",
                modifier = Modifier
                    .wrapContentWidth(Alignment.Start)
                    .wrapContentHeight(Alignment.CenterVertically),
            )
            Text(
                text = "Short text",
                modifier = Modifier
                    .wrapContentWidth(Alignment.Start)
                    .wrapContentHeight(Alignment.CenterVertically),
            )
        }
    }
}
