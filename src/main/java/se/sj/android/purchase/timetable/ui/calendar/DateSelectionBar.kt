/*
 * Draws the date bar at the top of the timetable calendar sheet. PickDateBar reads the selected
 * date and the enabled range from PickDateBarState. It reports one-day steps through
 * onDateSelected without changing any state itself, and it leaves showing or hiding the calendar
 * to onCalendarClick. The whole row carries a single spoken description, and the visible date text
 * is cleared from accessibility so it is not read twice.
 */
package se.sj.android.purchase.timetable.ui.calendar

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import se.sj.android.fagus.common.date.getDayOfWeekWithDate
import se.sj.android.purchase.timetable.R

/**
 * The bar on top of the calendar sheet: the selected date between a previous and a next day
 * button, each enabled while the day it leads to is within the enabled range. Tapping the date
 * shows or hides the calendar.
 */
@Composable
fun PickDateBar(
  modifier: Modifier = Modifier,
  state: PickDateBarState,
  expanded: Boolean,
  onDateSelected: (LocalDate) -> Unit,
  onCalendarClick: () -> Unit,
) {
  val selectedDate = state.selectedDate
  val voiceDateText =
    stringResource(
      id = R.string.android_purchase_timetableScreen_dateSelectionBar_voice,
      selectedDate.getDayOfWeekWithDate(),
    )
  // The click label describes the action the tap will perform.
  val clickLabel = if (expanded) {
    stringResource(id = R.string.android_purchase_timetableScreen_dateSelectionBar_hideAction_voice)
  } else {
    stringResource(id = R.string.android_purchase_timetableScreen_dateSelectionBar_showAction_voice)
  }
  // When selectedDate changes, the crossfade fades between the old and new rows. The text uses the
  // animated date, while both buttons step from the current selectedDate.
  Crossfade(targetState = selectedDate, label = "Pick date bar") { date ->
    Row(
      modifier = modifier
        .semantics { contentDescription = voiceDateText }
        .height(56.dp)
        .clickable(onClickLabel = clickLabel, onClick = onCalendarClick),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Enabled only while the range start is strictly before the selected date. When the selected
      // date equals the range start, the button is disabled, because stepping back would leave the
      // range.
      IconButton(
        onClick = { onDateSelected(selectedDate.minusDays(1)) },
        enabled = state.enabledDateRange.first.isBefore(selectedDate),
        content = ComposableSingletonsDateSelectionBarKt.`lambda-1`,
      )
      Text(
        text = date.format(DateTimeFormatter.ofPattern("EEE d MMM")),
        modifier = Modifier
          .clearAndSetSemantics { }
          .weight(1f)
          .wrapContentSize(),
        textAlign = TextAlign.Center,
      )
      // Mirrors the previous button: it is disabled once the selected date reaches the end of the
      // range, because isAfter is strict.
      IconButton(
        onClick = { onDateSelected(selectedDate.plusDays(1)) },
        enabled = state.enabledDateRange.second.isAfter(selectedDate),
        content = ComposableSingletonsDateSelectionBarKt.`lambda-2`,
      )
    }
  }
}
