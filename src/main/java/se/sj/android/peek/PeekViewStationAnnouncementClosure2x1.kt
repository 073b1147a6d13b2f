/*
 * Renders each string returned by announcements(state) as its own Text of at most two lines, with
 * overflowing text left visible.
 */
package se.sj.android.peek

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

internal class PeekViewStationAnnouncementClosure2x1(
  private val state: PeekViewState,
) : @Composable () -> Unit {

  @Composable
  override fun invoke() {
    announcements(state).forEach { announcement ->
      Text(
        modifier = Modifier,
        text = announcement,
        overflow = TextOverflow.Visible,
        maxLines = 2,
      )
    }
  }
}
