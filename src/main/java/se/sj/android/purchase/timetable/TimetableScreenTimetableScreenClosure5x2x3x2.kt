/*
 * Renders the disruption rebook banner for a list item, taking the validity range from state and
 * falling back to the calendar's enabled date range.
 */
package se.sj.android.purchase.timetable

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.ui.compose.theme.activityContentPadding

internal class TimetableScreenTimetableScreenClosure5x2x3x2(
  private val state: TimetableScreenState
) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(lazyItemScope: LazyItemScope) {
    DisruptionRebookInfoBanner(
      modifier = Modifier.padding(activityContentPadding),
      earliestDate = state.disruptionRebookValidity!!.first ?: state.calendarState.enabledDateRange.first,
      latestDate = state.disruptionRebookValidity!!.second ?: state.calendarState.enabledDateRange.second
    )
  }
}
