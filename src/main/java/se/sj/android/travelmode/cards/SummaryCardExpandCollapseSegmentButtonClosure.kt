/*
 * Builds the label for a segment's expand/collapse button: a "segment X of Y" text, a gap, then a
 * down chevron that turns with an animated angle. An instance holds the two numbers and a
 * State<Float> and is invoked as a composable lambda with a RowScope. Because rotation.value is
 * read during composition, the chevron updates each time the animated angle changes, while the
 * text depends only on the fixed numbers.
 */
package se.sj.android.travelmode.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.travelmode.R

/**
 * FlowRow is an experimental layout API, so the opt-in covers its use in invoke.
 */
@OptIn(ExperimentalLayoutApi::class)
internal class SummaryCardExpandCollapseSegmentButtonClosure(
    private val modifier: Modifier,
    private val segmentNumber: Int,
    private val totalNumberOfSegments: Int,
    private val rotation: State<Float>,
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        // Inside a FlowRow the label can wrap onto a further line when the row is too narrow, and
        // it stays aligned to the end.
        FlowRow(horizontalArrangement = Arrangement.End) {
            Text(
                modifier = Modifier.padding(start = 4.dp),
                text = stringResource(
                    R.string.travelMode_travelModeScreen_segmentSummaryCard_segmentNumberFormat_action,
                    segmentNumber,
                    totalNumberOfSegments
                ),
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        // Only this spacer takes the supplied modifier. Its width is the standard Material gap
        // between a button label and its icon.
        Spacer(modifier.size(ButtonDefaults.IconSpacing))

        // Chevron follows the animated expand/collapse rotation
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_down),
            contentDescription = "",
            modifier = Modifier
                .size(24.dp)
                .rotate(rotation.value),
        )
    }
}
