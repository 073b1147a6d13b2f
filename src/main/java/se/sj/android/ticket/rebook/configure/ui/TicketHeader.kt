/*
 * Renders the ticket header for rebooking. A padded inner column holds the route title, the
 * departure-to-arrival time text and a one-line passenger and product summary, and the vehicle
 * images follow in the outer column. All text comes ready-made from TicketHeaderState. The state
 * builds its time text with formatForTicket. The preview builds a state from preview data with
 * three passengers.
 */
package se.sj.android.ticket.rebook.configure.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp


import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import se.sj.android.ticket.shared.repository.TicketPassenger
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedJourney
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.trains.VehicleImages
import se.sj.android.ui.compose.theme.activityContentPadding
import com.melsanor.apputils.common.util.capitalizeWords

@Composable
internal fun TicketHeader(
    modifier: Modifier = Modifier,
    state: TicketHeaderState,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the text is inset by activityContentPadding here; the vehicle images sit in the
        // outer column and get no start inset.
        Column(
            modifier = Modifier.padding(horizontal = activityContentPadding),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = state.route,
                style = MaterialTheme.typography.titleLarge,
            )

            Text(
                text = state.departureTime,
            )

            JourneySummary(summary = state.summary)
        }

        // The images get vertical padding and end padding only. There is one image per journey
        // segment, in segment order.
        VehicleImages(
            Modifier
                .padding(vertical = 8.dp)
                .padding(end = 16.dp), state.trainServiceTypeCodes,
        )
    }
}

@Composable
private fun JourneySummary(
    modifier: Modifier = Modifier,
    summary: String,
) {
    Text(
        modifier = modifier,
        text = summary,
    )
}

/**
 * The receiver is the departure time. For example, a departure on Monday 3 June at 22:10 with
 * arrival on Tuesday at 06:30 gives "Monday 3 June 22:10 - Tuesday 4 June 06:30". A same-day
 * arrival at 23:50 gives "Monday 3 June 22:10 - 23:50". The patterns have no explicit locale, so
 * day and month names follow the device's default locale.
 */
internal fun ZonedDateTime.formatForTicket(arrivalDateTime: ZonedDateTime): String {
    val departureTime = DateTimeFormatter.ofPattern("EEEE d MMMM HH:mm")
    // The arrival date is only shown when the journey ends on a later day
    val arrivalTime =
        if (arrivalDateTime.toLocalDate().isAfter(toLocalDate())) {
            DateTimeFormatter.ofPattern("EEEE d MMMM HH:mm")
        } else {
            DateTimeFormatter.ofPattern("HH:mm")
        }

    return format(departureTime).capitalizeWords() + " - " + arrivalDateTime.format(arrivalTime).capitalizeWords()
}

@Preview
@Composable
private fun TicketHeaderPreview() {
    SJPreview {
        TicketHeader(
            state = TicketHeaderState(
                resources = LocalContext.current.resources,
                journey = TrafficInfoAdjustedJourney.preview(),
                passengers = listOf(
                    TicketPassenger.preview(passengerId = "1"),
                    TicketPassenger.preview(passengerId = "2"),
                    TicketPassenger.preview(passengerId = "3"),
                ),
            ),
        )
    }
}
