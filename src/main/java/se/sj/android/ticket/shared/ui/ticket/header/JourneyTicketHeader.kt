/*
 * Builds the header at the top of a journey ticket: the route as "origin—destination", an optional
 * passenger row, and one vehicle image per journey segment. rememberJourneyTicketHeaderState turns
 * a TicketState into a JourneyTicketHeaderState, and JourneyTicketHeader lays that state out.
 * Which of the two optional slots, a navigation icon and actions, the caller supplies picks one of
 * four arrangements of those slots and the route text. The preview functions place the header
 * inside JourneyTicketScaffold with a preview TicketState and placeholder body text.
 */
package se.sj.android.ticket.shared.ui.ticket.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.Station
import se.sj.android.ticket.shared.R
import se.sj.android.ticket.shared.repository.TicketPassenger
import se.sj.android.ticket.shared.ui.ticket.JourneyTicketScaffold
import se.sj.android.ticket.shared.ui.ticket.TicketState
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.avatar.AvatarSize
import se.sj.android.ui.compose.components.trains.VehicleImageState
import se.sj.android.ui.compose.components.trains.VehicleImages
import se.sj.android.ui.compose.theme.SJPalette
import se.sj.android.ui.compose.theme.activityContentPadding

@Composable
fun rememberJourneyTicketHeaderState(ticketState: TicketState): JourneyTicketHeaderState = remember(ticketState) {
    JourneyTicketHeaderState(
        route = (ticketState.fromStation to ticketState.toStation),
        passengers = ticketState.passengers,
        vehicleImages = ticketState.segments.map { VehicleImageState(it.transportMethod, it.vehicle, it.isNightTrain) },
    )
}

@Suppress("ACCIDENTAL_OVERLOAD_POSSIBLE_AT_RUNTIME")
@Composable
fun JourneyTicketHeader(
    modifier: Modifier = Modifier,
    state: JourneyTicketHeaderState,
    navigationIcon: (@Composable (Modifier) -> Unit)? = null,
    actions: (@Composable () -> Unit)? = null,
) {
    // Wrapping Route in a lambda lets every branch below place the same route text with its own
    // modifier: weighted inside a shared row in one case, and horizontally padded on its own line
    // in the others.
    val route = @Composable { routeModifier: Modifier ->
        Route(routeModifier, state.route)
    }
    // A navigation icon adds its own row above the route, so the top gap shrinks from 16dp to 8dp
    // whenever one is given.
    Column(modifier.padding(top = if (navigationIcon != null) 8.dp else 16.dp)) {

        when {
            // Header with status
            navigationIcon != null && actions != null -> {
                Row(
                    Modifier
                        .padding(start = 16.dp, end = 8.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Weight 1f gives the navigation icon all the width left over after the
                    // actions, which pushes the actions to the row's end.
                    navigationIcon(Modifier.weight(1f))
                    actions()
                }
                route(Modifier.padding(horizontal = 16.dp))
            }
            // Header without status
            navigationIcon == null && actions != null -> {
                // Top alignment keeps the actions level with the first line of the route when the
                // route text runs over several lines.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The route shares this row with the actions, and weight 1f limits it to the
                    // width the actions leave free, so long names wrap instead of overlapping
                    // them.
                    route(Modifier.weight(1f))
                    actions()
                }
            }
            // Expanded header with status and without menu
            navigationIcon != null && actions == null -> {
                // The row stays at least 40dp tall even when the icon is shorter. The icon gets no
                // weight because nothing else shares the row.
                Row(
                    Modifier
                        .defaultMinSize(minHeight = 40.dp)
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    navigationIcon(Modifier)
                }
                route(Modifier.padding(horizontal = 16.dp))
            }
            // Expanded header without status and menu
            else -> {
                // With neither slot supplied, only the padded route is drawn above the passengers
                // and images.
                route(Modifier.padding(horizontal = 16.dp))
            }
        }
        // The passenger row is skipped for an empty list, which also guarantees that Passengers
        // never calls first() on an empty list.
        if (state.passengers.isNotEmpty()) {
            Passengers(Modifier.padding(top = 8.dp).padding(horizontal = activityContentPadding), state.passengers)
        }
        // VehicleImages is called in every branch, whatever the size of the list.
        VehicleImages(
            Modifier.padding(top = 8.dp, end = 16.dp),
            state.vehicleImages,
        )
    }
}

@Composable
private fun Route(
    modifier: Modifier = Modifier,
    route: Pair<Station, Station>,
) {
    // The names are joined by an em dash with no spaces, so a route from Stockholm to Göteborg
    // shows "Stockholm—Göteborg".
    Text(
        modifier = modifier,
        text = "${route.first.name}\u2014${route.second.name}",
        style = MaterialTheme.typography.headlineMedium,
    )
}

@Composable
private fun Passengers(
    modifier: Modifier = Modifier,
    passengers: List<TicketPassenger>,
) {
    Row(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Small avatars for the passengers sit to the left of the label, 8dp apart.
        TicketPassengerAvatars(Modifier, passengers = passengers, avatarSize = AvatarSize.Small)
        Text(
            text = (
                when {
                    // Two or more passengers show a pluralised count. For three passengers, the
                    // value 3 both selects the plural form and fills the format argument.
                    passengers.size > 1 -> {
                        pluralStringResource(
                            id = R.plurals.common_traveller_count_format,
                            count = passengers.size,
                            passengers.size,
                        )
                    }

                    else -> {
                        // A single passenger is named by their full name instead of a count. The
                        // caller's non-empty check keeps first() from throwing.
                        passengers.first().fullName
                    }
                }
                ),
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

@Composable
private fun TicketProgressBar(modifier: Modifier = Modifier) {
    val color = SJPalette.snow.color()
    Box(modifier, contentAlignment = Alignment.TopStart) {
        HorizontalDivider(
            Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .clip(RoundedCornerShape(4.dp)),
            thickness = 6.dp,
            color = color,
        )
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = "Not implemented",
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

@SJPreview
@Composable
private fun JourneyTicketHeaderPreview() {
    // Each preview builds its TicketState from TicketState.preview() and fills the scaffold's
    // segments slot with "body" text. The four previews differ only in the header they pass.
    val ticketState = TicketState.preview()
    SJPreview {
        JourneyTicketScaffold(
            Modifier.padding(activityContentPadding),
            header = JourneyTicketHeaderJourneyTicketHeaderPreviewClosure1x1(ticketState),
            segments = {
                Text("body")
            },
        )
    }
}

@SJPreview
@Composable
private fun JourneyTicketHeaderWithoutStatusPreview() {
    val ticketState = TicketState.preview()
    SJPreview {
        JourneyTicketScaffold(
            Modifier.padding(activityContentPadding),
            header = JourneyTicketHeaderJourneyTicketHeaderWithoutStatusPreviewClosure1x1(ticketState),
            segments = {
                Text("body")
            },
        )
    }
}

@SJPreview
@Composable
private fun JourneyTicketHeaderWithStatusAndWithoutMenuPreview() {
    val ticketState = TicketState.preview()
    SJPreview {
        JourneyTicketScaffold(
            Modifier.padding(activityContentPadding),
            header = JourneyTicketHeaderJourneyTicketHeaderWithStatusAndWithoutMenuPreviewClosure1x1(ticketState),
            segments = {
                Text("body")
            },
        )
    }
}

@SJPreview
@Composable
private fun JourneyTicketHeaderWithoutStatusAndMenuPreview() {
    val ticketState = TicketState.preview()
    SJPreview {
        JourneyTicketScaffold(
            Modifier.padding(activityContentPadding),
            header = JourneyTicketHeaderJourneyTicketHeaderWithoutStatusAndMenuPreviewClosure1x1(ticketState),
            segments = {
                Text("body")
            },
        )
    }
}
