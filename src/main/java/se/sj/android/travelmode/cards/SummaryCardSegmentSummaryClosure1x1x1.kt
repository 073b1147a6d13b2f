/*
 * Draws an ActualTime with horizontal padding, as a focusable element whose screen reader text is
 * built from that time. The SummaryState is fixed at construction and the time arrives with each
 * call.
 */
package se.sj.android.travelmode.cards

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import se.sj.android.travelmode.model.ActualTime
import utils.contentDescription

internal class SummaryCardSegmentSummaryClosure1x1x1(
    private val state: SummaryState,
) : @Composable (ActualTime) -> Unit {

    @Composable
    override fun invoke(time: ActualTime) {
        // The flag is true only for SegmentCardType.Departing, so every other card type builds the
        // description with false.
        val timeContentDescription = time.contentDescription(state.type == SegmentCardType.Departing)
        Time(
            Modifier
                .padding(horizontal = 16.dp)
                .focusable()
                .clearAndSetSemantics {
                    contentDescription = timeContentDescription
                },
            time,
        )
    }
}
