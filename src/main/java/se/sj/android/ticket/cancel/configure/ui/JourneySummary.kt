/*
 * Shows the journey being cancelled as a block of text (route, departure time with duration, and a
 * passenger and class summary), optionally followed by vehicle images. All text comes from a
 * JourneySummaryState. The outer column spaces the text block and the images 8dp apart.
 */
package se.sj.android.ticket.cancel.configure.ui

import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import se.sj.android.fagus.model.booking.Journey
import se.sj.android.ticket.shared.repository.TicketPassenger
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.trains.VehicleImages
import se.sj.android.ui.compose.theme.activityContentPadding

@Composable
fun JourneySummary(
    modifier: Modifier = Modifier,
    state: JourneySummaryState,
    showVehicleImages: Boolean = true
) = Column(
    modifier,
    verticalArrangement = spacedBy(8.dp),
) {
    // Only the text block gets the horizontal content padding, so the vehicle images below span
    // the outer column's full width.
    Column(
        Modifier.padding(horizontal = activityContentPadding),
        verticalArrangement = spacedBy(8.dp),
    ) {
        Text(
            text = state.route,
            style = MaterialTheme.typography.titleLarge,
        )
        Text(state.departureTimeAndDuration)
        // summary() is itself composable, so the text is built here during composition rather than
        // stored in the state.
        Text(state.summary())
    }
    // With the flag off, the outer column holds only the text block.
    if (showVehicleImages) {
        VehicleImages(
            Modifier.padding(vertical = 8.dp),
            states = state.vehicleImages,
        )
    }
}

@PreviewLightDark
@Composable
private fun JourneySummaryPreview() = SJPreview {
    // Two passengers of the default preview, so the summary counts them together.
    JourneySummary(
        state = JourneySummaryState(
            journey = Journey.preview(),
            passengers = listOf(TicketPassenger.preview(), TicketPassenger.preview()),
            resources = LocalContext.current.resources,
        ),
    )
}
