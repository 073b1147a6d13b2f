/*
 * Fills a single-choice segmented button row with one button per entry of state.importOptions, in
 * list order. Each button's shape comes from its index and the list size, so the outer corners are
 * rounded only at the ends; with two options, index 0 takes the start corners and index 1 the end
 * corners. A click only reports the option through onSelectImportOption, so the highlight moves
 * only when the caller supplies a new state.
 */
package se.sj.android.ticket.import_booking.import_booking_screen

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import se.sj.android.ui.compose.theme.SJPalette

@OptIn(ExperimentalMaterial3Api::class)
internal class ImportBookingScreenImportBookingScreenClosure5x1x1(
    private val state: ImportBookingScreenState,
    private val onSelectImportOption: (ImportOption) -> Unit,
) : @Composable (SingleChoiceSegmentedButtonRowScope) -> Unit {
    @Composable
    override fun invoke(segmentedButtonRowScope: SingleChoiceSegmentedButtonRowScope) {
        state.importOptions.forEachIndexed { index, option ->
            segmentedButtonRowScope.SegmentedButton(
                shape = SegmentedButtonDefaults.itemShape(
                    index = index,
                    count = state.importOptions.size,
                ),
                selected = state.selectedImportOption == option,
                onClick = { onSelectImportOption(option) },
                colors = SegmentedButtonDefaults.colors().copy(
                    activeContainerColor = SJPalette.meadow.color(),
                ),
                label = {
                    Text(
                        text = option.name,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                },
            )
        }
    }
}
