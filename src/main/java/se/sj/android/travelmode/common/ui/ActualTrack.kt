// Stand-in written from its callers: shows a stop's track after its icon, highlighted when the track has changed (the source file is missing).
package se.sj.android.travelmode.common.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.travelmode.model.ActualTrack

@Composable
fun ActualTrack(
    modifier: Modifier = Modifier,
    actualTrack: ActualTrack,
    trackIcon: @Composable () -> Unit,
) {
    if (actualTrack.isMissing) return
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        trackIcon()
        if (actualTrack.isUpdated) {
            HighlightedSurface { Text(text = actualTrack.actual.orEmpty()) }
        } else {
            Text(text = actualTrack.actual.orEmpty())
        }
    }
}
