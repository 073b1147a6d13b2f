// Written for CalendarBottomSheet.kt: the month header, the day-step icons and actions that its date selection bar and grid call.
package se.sj.android.purchase.timetable.calendar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import se.sj.android.purchase.timetable.R

/**
 * The section title above one month of the calendar grid. Heading semantics lets screen readers
 * move from month to month.
 */
@Composable internal fun MonthHeader(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 4.dp, top = 16.dp, bottom = 8.dp)
            .semantics { heading() },
        style = MaterialTheme.typography.titleMedium,
        color = MaterialTheme.colorScheme.onSurface
    )
}

/**
 * Sized before it is padded, so the touch area is 48 dp and the chevron draws at 32 dp inside it.
 * The icon has no click handler, so any click handling comes from the caller's modifier.
 */
@Composable internal fun PreviousDayIcon(modifier: Modifier = Modifier) {
    Icon(
        imageVector = Icons.Default.ChevronLeft,
        contentDescription = stringResource(R.string.android_purchase_timetableScreen_dateSelectionBar_backwardAction_voice),
        modifier = modifier.size(48.dp).padding(8.dp)
    )
}

/**
 * Mirrors PreviousDayIcon with the forward chevron and its own spoken label.
 */
@Composable internal fun NextDayIcon(modifier: Modifier = Modifier) {
    Icon(
        imageVector = Icons.Default.ChevronRight,
        contentDescription = stringResource(R.string.android_purchase_timetableScreen_dateSelectionBar_forwardAction_voice),
        modifier = modifier.size(48.dp).padding(8.dp)
    )
}

/**
 * minusDays rolls back across months and years, so the first of a month gives the last day of the
 * month before. There is no range check here; the caller decides whether the new date is allowed.
 */
internal fun previousDay(onDateSelected: (LocalDate) -> Unit, selectedDate: LocalDate) {
    onDateSelected(selectedDate.minusDays(1))
}

/**
 * plusDays carries over in the same way, so the last day of December gives the first of January of
 * the next year.
 */
internal fun nextDay(onDateSelected: (LocalDate) -> Unit, selectedDate: LocalDate) {
    onDateSelected(selectedDate.plusDays(1))
}
