// Stand-in written from its callers: shows a stop's time, the scheduled one struck through and the new one highlighted when it has changed (the source file is missing).
package se.sj.android.travelmode.common.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import java.time.format.DateTimeFormatter
import se.sj.android.travelmode.model.ActualTime

/**
 * Both times are cut to hours and minutes before they are compared below.
 */
private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

@Composable
fun ActualTime(
    modifier: Modifier = Modifier,
    orientation: Orientation,
    time: ActualTime,
) {
    val scheduled = time.scheduledTime.format(timeFormatter)
    // An updated time that formats the same as the scheduled one is dropped; for example,
    // scheduled 10:00 and updated 10:00:40 both give "10:00", so the time is shown as unchanged.
    val updated = time.updatedTime?.format(timeFormatter)?.takeIf { it != scheduled }
    val content: @Composable () -> Unit = {
        if (updated != null || time.isUpdatedButTimeMissing) {
            Text(text = scheduled, textDecoration = TextDecoration.LineThrough)
            if (updated != null) {
                HighlightedSurface { Text(text = updated) }
            }
        } else {
            Text(text = scheduled)
        }
    }
    // Horizontal places the times side by side, 4 dp apart; vertical stacks them right-aligned.
    when (orientation) {
        Orientation.Horizontal -> Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) { content() }
        Orientation.Vertical -> Column(
            modifier = modifier,
            horizontalAlignment = Alignment.End,
        ) { content() }
    }
}
