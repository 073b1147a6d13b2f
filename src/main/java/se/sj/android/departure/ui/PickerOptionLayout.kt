/*
 * Arranges its children either side by side or stacked, depending on whether their measured widths
 * fit the available width, and writes the chosen direction into a shared PickerOptionsState.
 * PickerOptionLayout builds a measure policy that measures every child, picks the direction and
 * hands placement to layoutAsRow or layoutAsColumn. rememberPickerOptionsState creates that state
 * starting at Row, so other readers of it can react when the layout switches.
 */
package se.sj.android.departure.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.card.OptionCard

internal val pickerOptionLayoutPreview =
  @Composable {
    Text(
      "Kan ombokas",
      Modifier.padding(end = 8.dp),
      style = MaterialTheme.typography.bodyLarge,
    )
    PickerPrice(state = PricePickerState.preview())
  }

@Composable
fun PickerOptionLayout(
    modifier: Modifier = Modifier,
    state: PickerOptionsState,
    content: @Composable () -> Unit,
) {
    // Keyed on state so that a new state object gets a policy that writes into it instead of the
    // old one.
    val pickerOptionPolicy = remember(state) {
        MeasurePolicy { measurables, constraints ->
            val placeables = measurables.map { it.measure(constraints) }
            // Example: with maxWidth 300, children 120 and 150 wide sum to 270, giving Row;
            // children 200 and 150 wide sum to 350, giving Column.
            val placeablesWidth = placeables.fold(initial = 0) { total, item -> total + item.width }

            // Stack the options vertically when they don't fit side by side
            state.layoutDirection.value = if (placeablesWidth > constraints.maxWidth) {
                LayoutDirection.Column
            } else {
                LayoutDirection.Row
            }

            when (state.layoutDirection.value) {
                LayoutDirection.Row -> layoutAsRow(constraints, placeables)
                LayoutDirection.Column -> layoutAsColumn(constraints, placeables)
            }
        }
    }

    Layout(
        modifier = modifier,
        measurePolicy = pickerOptionPolicy,
        content = content,
    )
}

/**
 * Uses the full max width and the tallest child's height, centring each child vertically. It
 * requires at least one child, because maxOf throws on an empty list.
 */
private fun MeasureScope.layoutAsRow(
    constraints: Constraints,
    placeables: List<Placeable>,
): MeasureResult {
    val height = placeables.maxOf { it.height }

    return layout(constraints.maxWidth, height) {
        var totalWidth = 0
        // The last child is pinned to the right edge, and earlier ones run left to right from x =
        // 0; with maxWidth 300 and widths 120 and 150, they land at x = 0 and x = 150.
        placeables.forEachIndexed { index, placeable ->
            placeable.placeRelative(x = if (index == placeables.lastIndex) constraints.maxWidth - placeable.width else totalWidth,
                y = (height - placeable.height) / 2,
            )
            totalWidth += placeable.width
        }
    }
}

/**
 * Stacks children top to bottom, with the first on the left edge and each later one flush right.
 * For example, widths 200 and 150 in 300 give x = 0 and then x = 150.
 */
private fun MeasureScope.layoutAsColumn(
    constraints: Constraints,
    placeables: List<Placeable>,
): MeasureResult {
    val width = constraints.maxWidth
    val height = placeables.fold(initial = 0) { totalHeight, placeable -> totalHeight + placeable.height }

    return layout(width, height) {
        var totalHeight = 0
        placeables.forEachIndexed { index, placeable ->
            if (index == 0) {
                placeable.placeRelative(x = 0, y = totalHeight)
            } else {
                placeable.placeRelative(x = constraints.maxWidth - placeable.width, y = totalHeight)
            }
            totalHeight += placeable.height
        }
    }
}

@Composable
fun rememberPickerOptionsState(
    key1: Boolean = false,
) = remember(key1) {
    // Starts as Row; a change of key1 discards the old state and starts again at Row.
    PickerOptionsState(layoutDirection = mutableStateOf(LayoutDirection.Row))
}

@Preview
@Composable
private fun ClassMoneyPricePickerPreview() {
    val state = rememberPickerOptionsState()

    SJPreview {
        OptionCard(
            modifier = Modifier.padding(16.dp),
            Modifier.padding(vertical = 16.dp),
            isSelected = true,
            onClick = { },
            content = {
                PickerOptionLayout(state = state, content = pickerOptionLayoutPreview)
            },
        )
    }
}
