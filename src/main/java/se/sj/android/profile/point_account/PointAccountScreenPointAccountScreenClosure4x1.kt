/*
 * Renders a full-width, single-choice segmented button row as a lazy list item, with one button
 * per pane option. The shared MutableState holds the selection: a click writes that button's pane
 * into it, which recomposes the row so the button whose pane equals the stored value shows as
 * selected.
 */
package se.sj.android.profile.point_account

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import se.sj.android.ui.compose.theme.SJPalette

// List item holding one segmented button per pane; the selected one is highlighted in meadow.
@OptIn(ExperimentalMaterial3Api::class)
internal class PointAccountScreenPointAccountScreenClosure4x1(
    private val paneOptions: List<Pane>,
    private val selectedPaneOption: MutableState<Pane>,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
            // Index and list size pick each button's shape, so with three panes index 0 is the
            // start end, 1 the middle and 2 the far end. Selection compares panes by equality, so
            // duplicate panes would all show as selected together.
            paneOptions.forEachIndexed { index, option ->
                SegmentedButton(
                    selected = selectedPaneOption.value == option,
                    onClick = { selectedPaneOption.value = option },
                    shape = SegmentedButtonDefaults.itemShape(index = index, count = paneOptions.size),
                    colors = SegmentedButtonDefaults.colors().copy(
                        activeContainerColor = SJPalette.meadow.color(),
                        activeContentColor = SJPalette.onMeadow.color(),
                    ),
                    label = PointAccountScreenPointAccountScreenClosure4x1x1x1x2(option),
                )
            }
        }
    }
}
