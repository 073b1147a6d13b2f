/*
 * Renders the selected date as a centered headline, formatted by fullDayMonthYear, whose text
 * cross-fades whenever the date changes. A preview renders it inside SJPreview for the current
 * date.
 */
package se.sj.android.transition.ui.calendar

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview

import java.time.LocalDate

import se.sj.android.fagus.common.date.fullDayMonthYear
import se.sj.android.ui.compose.components.SJPreview

@Composable
fun CalendarHeader(modifier: Modifier = Modifier, selectedDate: LocalDate) {
  Column(
    modifier = modifier.fillMaxWidth(),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // Crossfade compares selectedDate with its previous value; when they differ, the old Row fades
    // out while a Row built from the new date fades in.
    Crossfade(selectedDate, label = "Calendar header") { date ->
      Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
      ) {
        Text(
          text = date.fullDayMonthYear,
          modifier = Modifier.semantics { invisibleToUser() },
          style = MaterialTheme.typography.headlineSmall,
        )
      }
    }
  }
}

@Preview
@Composable
fun CalendarHeaderPreview() {
  SJPreview {
    // The preview date changes from day to day, because it is read when the preview is drawn.
    val date = LocalDate.now()
    CalendarHeader(selectedDate = date)
  }
}
