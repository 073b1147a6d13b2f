/*
 * Renders one ticket as an outlined card: a header with the route and travellers, an overflow
 * menu, a coloured bar, the travel date, one block per journey segment and an optional travel-mode
 * button. Data flows one way, from the repository Ticket into small private composables that each
 * format one part of it. TicketMenu is the only part that holds state, a remembered flag for
 * whether its dropdown is open. Every callback is optional and is handed the whole ticket, so the
 * caller decides what each action does.
 */
package se.sj.andorid.ticket.shared.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import se.sj.andorid.ticket.shared.repository.TicketSegment
import se.sj.andorid.ticket.shared.repository.TicketStop
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.card.SJOutlinedCard
import se.sj.android.peek.theme.sjMonoSpaceFontFamily

/**
 * Only onShowTravelModeClicked changes the layout, since a null value hides the button. The three
 * menu callbacks are passed to TicketMenu as they are, so its items appear even when a callback is
 * null.
 */
@Composable
fun Ticket(
    ticket: se.sj.andorid.ticket.shared.repository.Ticket,
    modifier: Modifier = Modifier,
    onShowTravelModeClicked: ((se.sj.andorid.ticket.shared.repository.Ticket) -> Unit)? = null,
    onRebookTicketClicked: ((se.sj.andorid.ticket.shared.repository.Ticket) -> Unit)? = null,
    onRemoveTicketClicked: ((se.sj.andorid.ticket.shared.repository.Ticket) -> Unit)? = null,
    onCancelTicketClicked: ((se.sj.andorid.ticket.shared.repository.Ticket) -> Unit)? = null,
) {
    SJOutlinedCard(modifier = modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The Box stacks the menu over the header. The 80dp end padding on the header column
            // keeps long route names from running under the menu, which is pinned to TopEnd.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                Column(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 80.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    RouteHeader(ticket.journey)
                    Travellers(passengers = ticket.passengers)
                }

                TicketMenu(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 8.dp, end = 8.dp),
                    ticket = ticket,
                    onRebookTicketClicked = onRebookTicketClicked,
                    onRemoveTicketClicked = onRemoveTicketClicked,
                    onCancelTicketClicked = onCancelTicketClicked,
                )
            }

            Column(
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                TicketDivider()

                TravelDate(date = ticket.journey.departureDateTime)

                // Each segment is preceded by a plain Divider, so the date is set off from the
                // first segment. An empty segment list draws no dividers and no segments.
                ticket.journey.segments.forEach { segment ->
                    Divider()
                    Segment(segment = segment)
                }

                // The divider belongs to the button, so nothing is drawn after the last segment
                // when the callback is absent.
                if (onShowTravelModeClicked != null) {
                    Divider()
                    SJPrimaryActionButton(
                        onClick = TicketTicketClosure1x1x2x2(onShowTravelModeClicked, ticket),
                        text = "Visa Resläge",
                    )
                }
            }
        }
    }
}

/**
 * Shows the card with the sample from Ticket.preview() and no callbacks, so the action button is
 * hidden in the preview.
 */
@Composable
private fun TicketPreview() {
    SJPreview {
        Ticket(ticket = se.sj.andorid.ticket.shared.repository.Ticket.preview())
    }
}

/**
 * The icon button toggles the open flag, and a dismiss, such as a tap outside, always sets it to
 * false. All three items are always listed. Each item's onClick is built by its
 * TicketTicketMenuClosure function from the shared flag, its callback and the ticket.
 */
@Composable
private fun TicketMenu(
    modifier: Modifier = Modifier,
    ticket: se.sj.andorid.ticket.shared.repository.Ticket,
    onRebookTicketClicked: ((se.sj.andorid.ticket.shared.repository.Ticket) -> Unit)?,
    onRemoveTicketClicked: ((se.sj.andorid.ticket.shared.repository.Ticket) -> Unit)?,
    onCancelTicketClicked: ((se.sj.andorid.ticket.shared.repository.Ticket) -> Unit)?,
) {
    // remember keeps the flag across recompositions. Without it the menu would reset to closed
    // every time the card recomposes.
    val showMenu = remember { mutableStateOf(false) }
    Box(
        modifier = modifier,
    ) {
        IconButton(
            modifier = Modifier.align(Alignment.CenterEnd),
            onClick = { showMenu.value = !showMenu.value },
        ) {
            Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
        }

        DropdownMenu(
            expanded = showMenu.value,
            onDismissRequest = { showMenu.value = false },
        ) {
            DropdownMenuItem(
                text = { Text(text = "Ombokning") },
                onClick = TicketTicketMenuClosure1x3x1(showMenu, onRebookTicketClicked, ticket),
            )
            DropdownMenuItem(
                text = { Text(text = "Avboka") },
                onClick = TicketTicketMenuClosure1x3x2(showMenu, onCancelTicketClicked, ticket),
            )
            DropdownMenuItem(
                text = { Text(text = "Radera produkt") },
                onClick = TicketTicketMenuClosure1x3x3(showMenu, onRemoveTicketClicked, ticket),
            )
        }
    }
}

@Composable
private fun RouteHeader(journey: se.sj.andorid.ticket.shared.repository.TicketJourney) {
    // The route is shown as origin and destination joined by " - ", for example "A - B".
    Text(
        text = "${journey.fromStation.name} - ${journey.toStation.name}",
        style = MaterialTheme.typography.headlineSmall,
    )
}

@Composable
private fun Travellers(
    modifier: Modifier = Modifier,
    passengers: List<se.sj.andorid.ticket.shared.repository.TicketPassenger>,
) {
    Text(
        text = passengers.format(),
        modifier = modifier,
        style = MaterialTheme.typography.bodyMedium,
    )
}

@Composable
private fun TravelDate(modifier: Modifier = Modifier, date: LocalDateTime) {
    // The pattern gives the day without a leading zero and the full month name in the default
    // locale, with no year or time.
    Text(
        text = date.format(DateTimeFormatter.ofPattern("d MMMM")),
        modifier = modifier,
        style = MaterialTheme.typography.bodyMedium,
    )
}

/**
 * Only the first passenger is named, and the rest are counted. One passenger gives "First Last",
 * three give "First Last + 2", and an empty list gives an empty string, which leaves a blank text
 * line under the route.
 */
private fun List<se.sj.andorid.ticket.shared.repository.TicketPassenger>.format(): String = when (size) {
    0 -> ""
    1 -> first().formatName()
    else -> "${first().formatName()} + ${size - 1}"
}

private fun se.sj.andorid.ticket.shared.repository.TicketPassenger.formatName(): String = "$firstName $lastName"

@Composable
private fun TicketDivider(modifier: Modifier = Modifier) {
    // A 4dp bar in the theme's primary colour with rounded corners, set apart from the thinner
    // plain dividers between segments.
    Divider(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp)),
        thickness = 4.dp,
        color = MaterialTheme.colorScheme.primary,
    )
}

/**
 * The departure row is passed the service type's name as its product line, while the arrival row
 * gets none. Departure is therefore always listed above arrival.
 */
@Composable
internal fun Segment(modifier: Modifier = Modifier, segment: TicketSegment) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Stop(stop = segment.departure, product = segment.serviceType.name)
        Stop(stop = segment.arrival)
    }
}

@Composable
private fun SegmentPreview() {
    SJPreview(
        content = {
            Segment(segment = se.sj.andorid.ticket.shared.repository.Ticket.preview().journey.segments.first())
        }
    )
}

/**
 * The time sits in a fixed column on the left, and the weighted column takes the remaining width
 * for the station and product text.
 */
@Composable
private fun Stop(modifier: Modifier = Modifier, stop: TicketStop, product: String? = null) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The monospace font keeps times of the same length equally wide, so they line up from row
        // to row. The 4dp offset moves the time down relative to the station title.
        Text(
            text = stop.formatTime(),
            style = MaterialTheme.typography.bodyMedium,
            fontFamily = sjMonoSpaceFontFamily,
            modifier = Modifier.offset(y = 4.dp),
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stop.station.name,
                style = MaterialTheme.typography.titleMedium
            )
            // The product line appears only when given, so arrival rows show just the station
            // name.
            if (product != null) {
                Text(
                    text = product,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * Uses a 24-hour clock padded to two digits, so 7:05 in the morning shows as "07:05" and 5:30 in
 * the afternoon as "17:30".
 */
@Composable
fun se.sj.andorid.ticket.shared.repository.TicketStop.formatTime(): String =
    time.format(DateTimeFormatter.ofPattern("HH:mm"))
