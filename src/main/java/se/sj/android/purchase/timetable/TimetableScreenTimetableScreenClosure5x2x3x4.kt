/*
 * Shows the error empty state with the same padding as the filter empty state and passes the retry
 * callback through unchanged.
 */
package se.sj.android.purchase.timetable

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.purchase.timetable.ui.TimetableErrorEmptyState

internal class TimetableScreenTimetableScreenClosure5x2x3x4(private val onRetry: () -> Unit) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(lazyItemScope: LazyItemScope) {
    TimetableErrorEmptyState(
      modifier = Modifier.padding(horizontal = 16.dp, vertical = 64.dp),
      onRetry = onRetry,
    )
  }
}
