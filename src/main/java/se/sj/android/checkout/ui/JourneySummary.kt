/*
 * Lists a booking's journeys, one heading and one line of times each. For every journey the
 * heading joins the two station names, and the line gives the departure date in the device
 * locale's medium style, then departure and arrival times in 24-hour form.
 */
package se.sj.android.checkout.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.ui.compose.components.text.HeadingText

/**
 * The journeys of a booking in the checkout summary, outbound before return: each with its route
 * and its departure and arrival times.
 */
@Composable
fun JourneySummary(
    journeys: List<Journey>,
    modifier: Modifier = Modifier,
) {
    // Only the departure date is shown, so a journey arriving on a later day shows no arrival
    // date; times always use HH:mm, for example 08:05–11:40.
    val dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
    val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // sortedBy is stable and returns a new list, so journeys with the same direction keep the
        // order they were given in.
        journeys.sortedBy { it.direction }.forEach { journey ->
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                HeadingText(
                    text = "${journey.departureStation.name} – ${journey.arrivalStation.name}",
                    style = MaterialTheme.typography.headlineSmall,
                )
                Text(
                    text = "${journey.departureDateTime.format(dateFormatter)}, " +
                        "${journey.departureDateTime.format(timeFormatter)}–${journey.arrivalDateTime.format(timeFormatter)}",
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
    }
}
