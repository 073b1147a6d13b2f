/*
 * Renders a journey summary as a vertical column: the route as a large title, the departure and
 * arrival line, the passenger and class summary, and optionally the train images. All text arrives
 * already formatted from JourneySummaryState, so the composable only lays it out. The preview
 * builds that state from preview journey and passenger data and the current context's resources,
 * inside SJPreview.
 */
package se.sj.android.ticket.cancel.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import se.sj.andorid.ticket.shared.repository.TicketJourney
import se.sj.andorid.ticket.shared.repository.TicketPassenger
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.trains.TrainImages

@Composable
fun JourneySummary(
    modifier: Modifier = Modifier,
    state: JourneySummaryState,
    showTrains: Boolean = true
) {
    // Children are separated by 8dp.
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(state.route, style = MaterialTheme.typography.titleLarge)
        Text(state.departureTimeAndDuration)
        Text(state.summary)
        // Callers pass false to hide the train images; by default they are shown.
        if (showTrains) {
            TrainImages(Modifier.padding(vertical = 8.dp), state.trainServiceTypeCodes)
        }
    }
}

@Preview
@Composable
private fun JourneySummaryPreview() = SJPreview {
    JourneySummary(
        modifier = Modifier.padding(8.dp),
        state = JourneySummaryState(
            journey = TicketJourney.preview(),
            passengers = listOf(TicketPassenger.preview(), TicketPassenger.preview()),
            resources = LocalContext.current.resources
        )
    )
}
