package se.sj.android.ticket.cancel.confirmation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.ticket.cancel.ui.formatForTicket
import se.sj.android.ui.compose.components.card.SJOutlinedCard
import se.sj.android.ui.compose.components.text.TravelRoute
import se.sj.android.ui.compose.components.trains.VehicleImages

/**
 * The cancelled journey as a card: route, departure and arrival time, the travellers whose tickets
 * were cancelled and the vehicles of the journey.
 */
@Composable
fun CancelledTicket(
    modifier: Modifier = Modifier,
    state: CancelledTicketState,
) {
    SJOutlinedCard(modifier = modifier) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            TravelRoute(
                origin = state.fromStation.name,
                destination = state.toStation.name,
                style = MaterialTheme.typography.headlineSmall,
            )
            Text(
                text = state.departureDateTime.formatForTicket(state.arrivalDateTime),
                style = MaterialTheme.typography.bodyLarge,
            )
            state.travellers.forEach { traveller ->
                Text(
                    text = traveller.fullName,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
            if (state.vehicleImages.isNotEmpty()) {
                VehicleImages(states = state.vehicleImages)
            }
        }
    }
}
