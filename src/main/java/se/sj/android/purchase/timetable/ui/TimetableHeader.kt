/*
 * Displays the origin and destination names as one hyphen-joined title, with a separate spoken
 * description. The title is kept in a remembered MutableState. After layout, insertNewlineAtHyphen
 * rewrites it to break right after the hyphen when the text has wrapped, which causes one more
 * layout.
 */
package se.sj.android.purchase.timetable.ui

import android.content.res.Resources

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp

import se.sj.android.purchase.timetable.R
import se.sj.android.ui.compose.theme.SJTheme

@Composable
fun TimetableHeader(
  modifier: Modifier = Modifier,
  state: TimetableHeaderState,
  resources: Resources = LocalContext.current.resources
) {
  // This remember has no key, so the text comes from the first state seen and later states do not
  // refresh it.
  val departureAndArrivalStation = remember { mutableStateOf(state.departureAndArrivalStation()) }
  Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.spacedBy(8.dp)
  ) {
    Text(
      text = departureAndArrivalStation.value,
      modifier =
          Modifier.semantics {
            // Screen readers hear the resource string filled in with both names, not the visible
            // hyphenated text.
            contentDescription =
                resources.getString(
                  R.string.purchase_timetable_header_voice,
                  state.origin.name,
                  state.destination.name
                )
          },
      // Break the line after the hyphen once the text wraps
      onTextLayout = { insertNewlineAtHyphen(departureAndArrivalStation, it) },
      style = MaterialTheme.typography.titleLarge
    )
  }
}

private fun TimetableHeaderState.departureAndArrivalStation(): String {
  // Origin A and destination B give "A - B".
  return "${origin.name} - ${destination.name}"
}

private fun insertNewlineAtHyphen(
  departureAndArrivalStation: MutableState<String>,
  textLayoutResult: TextLayoutResult
) {
  // Skipping text that already holds a newline stops repeated rewrites, because the split title
  // still has two lines.
  if (textLayoutResult.lineCount > 1 && !textLayoutResult.layoutInput.text.contains("\n")) {
    departureAndArrivalStation.value = departureAndArrivalStation.value.replace(" - ", " -\n")
  }
}

@Composable
private fun TimetableHeaderPreview() = SJTheme {
}
