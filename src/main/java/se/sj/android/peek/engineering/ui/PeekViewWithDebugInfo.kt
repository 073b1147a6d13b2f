package se.sj.android.peek.engineering.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.common.date.HHmm
import se.sj.android.peek.engineering.DebugPeekViewState

/**
 * One state of the journey: its name and interval over the peek view state built for it.
 */
@Composable
fun PeekViewWithDebugInfo(viewState: DebugPeekViewState) {
  Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
    Text(
      text = "${viewState.state.name}: ${viewState.interval.start.HHmm} – ${viewState.interval.end.HHmm}",
      style = MaterialTheme.typography.titleSmall,
    )
    Text(text = viewState.peekViewState.toString(), style = MaterialTheme.typography.bodySmall)
  }
}
