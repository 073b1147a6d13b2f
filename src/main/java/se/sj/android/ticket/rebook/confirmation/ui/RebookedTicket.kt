/*
 * Shows one rebooked ticket as an outlined card. It lists route, travel date and time, an optional
 * class and flexibility line, one line per named passenger, and the vehicle images, spaced 8dp
 * apart inside 16dp padding.
 */
package se.sj.android.ticket.rebook.confirmation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.common.resource_mapping.classAndFlexibilityName
import se.sj.android.ui.compose.components.card.SJOutlinedCard
import se.sj.android.ui.compose.components.text.TravelRoute
import se.sj.android.ui.compose.components.trains.VehicleImages

@Composable
fun RebookedTicket(
    modifier: Modifier = Modifier,
    state: RebookedTicketState,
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
                text = state.travelDateTime(),
                style = MaterialTheme.typography.bodyLarge,
            )
            // When journeySalesCategory is null, the class and flexibility line is left out
            // entirely.
            state.journeySalesCategory?.let { salesCategory ->
                Text(
                    text = salesCategory.classAndFlexibilityName(),
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
            // Passengers without a full name get no line. For example, three passengers with one
            // null name give two lines.
            state.passengers.forEach { passenger ->
                passenger.fullName?.let { fullName ->
                    Text(
                        text = fullName,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
            // An empty vehicle image list draws nothing and adds no extra spacing.
            if (state.vehicleImages.isNotEmpty()) {
                VehicleImages(states = state.vehicleImages)
            }
        }
    }
}
