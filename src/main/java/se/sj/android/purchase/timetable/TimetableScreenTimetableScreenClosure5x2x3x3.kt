/*
 * Shows the empty state used when filters leave no departures. Its adjust action logs an analytics
 * event and raises the shared flag that the filter bar also uses to open the filter sheet.
 */
package se.sj.android.purchase.timetable

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.analytics.logging.Analytics
import se.sj.android.purchase.timetable.ui.TimetableFiltersEmptyState

internal class TimetableScreenTimetableScreenClosure5x2x3x3(
  private val analytics: Analytics?,
  private val isTimetableFilterBottomSheetVisible: MutableState<Boolean>
) : @Composable (LazyItemScope) -> Unit {

  @Composable
  override fun invoke(lazyItemScope: LazyItemScope) {
    TimetableFiltersEmptyState(
      modifier = Modifier.padding(horizontal = 16.dp, vertical = 64.dp),
      onAdjustFiltersClick = {
        analytics?.logEvent("timetable_openFilterEmptyState")
        isTimetableFilterBottomSheetVisible.value = true
      }
    )
  }
}
