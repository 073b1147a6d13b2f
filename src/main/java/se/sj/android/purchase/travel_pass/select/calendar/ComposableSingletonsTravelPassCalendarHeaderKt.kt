/*
 * Holds one stored composable lambda that draws TravelPassCalendarHeader at full width and
 * expanded, using preview state.
 */
package se.sj.android.purchase.travel_pass.select.calendar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object `ComposableSingletons$TravelPassCalendarHeaderKt` {
  /**
   * Both handlers are empty, so tapping the header or picking a date changes nothing.
   */
  internal val lambda_1: @Composable () -> Unit = {
    TravelPassCalendarHeader(
        modifier = Modifier.fillMaxWidth(),
        state = TravelPassCalendarHeaderState.preview(),
        isExpanded = true,
        onDateSelected = {
        },
        onClick = {
        }
    )
  }
}
