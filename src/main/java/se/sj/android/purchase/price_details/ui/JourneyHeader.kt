/*
 * Shows a journey's route and its departure and arrival times as two lines of text. Both strings
 * are built once and kept in remembered mutable state. When either one wraps, its layout callback
 * rewrites it to break after the " - " separator, and that state change recomposes the Text with
 * the new string.
 */
package se.sj.android.purchase.price_details.ui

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
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import java.time.Instant
import java.time.format.DateTimeFormatter
import kotlin.text.titlecase
import se.sj.android.fagus.common.date.Application
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.ui.compose.components.SJPreview

@Composable
fun JourneyHeader(modifier: Modifier = Modifier, journey: Journey) {
  // This is mutable state so the layout callback can swap in the line-broken text. The remember
  // call has no key, so the text is built only on first composition.
  val journeyRoute = remember { mutableStateOf(getRouteTitle(journey)) }
  val journeyDepartureAndArrivalTime =
    remember { mutableStateOf(formatDepartureAndArrivalTime(journey)) }

  Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.spacedBy(4.dp)
  ) {
    Text(
      text = journeyRoute.value,
      style = MaterialTheme.typography.headlineMedium,
      onTextLayout = { insertNewlineAtHyphen(journeyRoute, it) }
    )
    Text(
      text = journeyDepartureAndArrivalTime.value,
      style = MaterialTheme.typography.bodyLarge,
      onTextLayout = { insertNewlineAtHyphen(journeyDepartureAndArrivalTime, it) }
    )
  }
}

// When the text wraps and has no line break yet, break the line after the " - " separator.
private fun insertNewlineAtHyphen(state: MutableState<String>, textLayoutResult: TextLayoutResult) {
  // The newline check stops a loop: after the rewrite the text contains "\n", so later layouts
  // leave it alone even at two lines. For example, "A - B" that wraps becomes "A -\nB" once.
  if (textLayoutResult.lineCount > 1 && !textLayoutResult.layoutInput.text.contains("\n")) {
    state.value = state.value.replace(" - ", " -\n")
  }
}

private fun getRouteTitle(journey: Journey): String {
  return "${journey.departureStation.name} - ${journey.arrivalStation.name}"
}

private fun formatDepartureAndArrivalTime(journey: Journey): String {
  val fullDateFormatter = DateTimeFormatter.ofPattern("eeee d MMMM 'kl.' HH:mm")

  // Arrival repeats the full date only on a later calendar day, such as 23:10 to 01:05 the next
  // day; a same-day arrival shows only HH:mm.
  val arrivalFormatter =
    if (journey.arrivalDateTime.toLocalDate().isAfter(journey.departureDateTime.toLocalDate())) {
      fullDateFormatter
    } else {
      DateTimeFormatter.ofPattern("HH:mm")
    }

  return buildString {
    append(
      journey.departureDateTime.format(fullDateFormatter).replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(Application.applicationLocale) else it.toString()
      }
    )
    append(" - ")
    append(
      journey.arrivalDateTime.format(arrivalFormatter).replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(Application.applicationLocale) else it.toString()
      }
    )
  }
}

@PreviewLightDark
@Composable
private fun JourneyHeaderPreview() {
  SJPreview {
    JourneyHeader(
      journey = Journey.preview()
    )
  }
}
