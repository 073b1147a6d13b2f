/*
 * Renders a departure summary from a DepartureSummaryState. A padded block shows the route, the
 * departure time and a traveller count, followed by a row of vehicle images and a line of service
 * type names. The composable only reads the state: departureDateTime and its accessibility
 * description arrive already formatted. A preview builds a sample state for two passengers.
 */
package se.sj.android.departure.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import java.time.LocalDateTime
import se.sj.android.departure.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.text.TravelRoute
import se.sj.android.ui.compose.components.trains.VehicleImageState
import se.sj.android.ui.compose.components.trains.VehicleImages

@Composable
fun DepartureSummary(
    modifier: Modifier = Modifier,
    state: DepartureSummaryState,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only this inner column gets 16dp horizontal padding, so VehicleImages below spans the
        // outer column's width with only 12dp vertical padding.
        Column(
            modifier = Modifier.Companion.padding(horizontal = 16.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            TravelRoute(
                origin = state.originName,
                destination = state.destinationName,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                modifier = Modifier.semantics {
                    // This gives accessibility services a separate description of the date and
                    // time instead of relying on the displayed departureDateTime string.
                    this.contentDescription = state.dateTimeContentDescription
                },
                text = state.departureDateTime,
                style = MaterialTheme.typography.bodyMedium,
            )
            Text(
                modifier = Modifier.padding(),
                text = pluralStringResource(
                    id = R.plurals.purchase_departure_traveller_format_label,
                    count = state.numberOfPassengers,
                    state.numberOfPassengers,
                ),
            )
        }
        VehicleImages(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 12.dp),
            states = state.vehicleImages,
        )
        Text(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            text = state.serviceTypeNames.joinToString(" + "),
        )
    }
}

@Preview
@Composable
private fun DepartureSummaryPreview() {
    SJPreview {
        DepartureSummary(
            state = DepartureSummaryState(
                departureTime = LocalDateTime.now(),
                arrivalTime = LocalDateTime.now().plusHours(3),
                numberOfPassengers = 2,
                originName = "Stockholm C",
                destinationName = "Göteborg C",
                vehicleImages = listOf(VehicleImageState.SJHIGH, VehicleImageState.REG),
                serviceTypeNames = listOf("Snabbtåg", "Regional SJ"),
                resources = LocalContext.current.resources,
            )
        )
    }
}
