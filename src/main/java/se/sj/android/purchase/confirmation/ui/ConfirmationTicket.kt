/*
 * Turns a booked Journey into a ConfirmationTicketState and draws it as an outlined card.
 * asConfirmationTicketState copies the station names and times, plus one Leg per segment, and
 * remembers the result per journey. ConfirmationTicket shows the route, the departure date, both
 * times and one line per leg, then a passenger section when the list is not empty.
 */
package se.sj.android.purchase.confirmation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.time.LocalDateTime
import se.sj.android.R
import se.sj.android.fagus.common.date.HHmm
import se.sj.android.fagus.common.date.fullWeekdayDayMonth
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.ui.compose.components.card.SJOutlinedCard

/**
 * What the confirmation shows of one booked journey: where from and to, when, and each leg's
 * train.
 */
data class ConfirmationTicketState(
    val origin: String,
    val destination: String,
    val departureDateTime: LocalDateTime,
    val arrivalDateTime: LocalDateTime,
    val legs: List<Leg>,
) {
    /**
     * A leg's own times let a journey with a change show when each train leaves and arrives,
     * separately from the journey's overall times.
     */
    data class Leg(
        val serviceTypeName: String,
        val serviceName: String,
        val departureDateTime: LocalDateTime,
        val arrivalDateTime: LocalDateTime,
    )
}

@Composable
fun Journey.asConfirmationTicketState(): ConfirmationTicketState = remember(this) {
    ConfirmationTicketState(
        origin = departureStation.name,
        destination = arrivalStation.name,
        departureDateTime = departureDateTime,
        arrivalDateTime = arrivalDateTime,
        legs = segments.map { segment ->
            ConfirmationTicketState.Leg(
                serviceTypeName = segment.serviceType.name,
                serviceName = segment.serviceName,
                departureDateTime = segment.departureDateTime,
                arrivalDateTime = segment.arrivalDateTime,
            )
        },
    )
}

/**
 * A ticket-like card of one booked journey with the booking's passengers.
 */
@Composable
fun ConfirmationTicket(
    modifier: Modifier = Modifier,
    state: ConfirmationTicketState,
    passengers: List<Passenger>,
) {
    SJOutlinedCard(modifier = modifier) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = stringResource(R.string.purchase_confirmationScreen_ticket_route_format, state.origin, state.destination),
                style = MaterialTheme.typography.titleMedium,
            )
            // Only the departure date is shown, so an arrival on the next day shows no date of its
            // own.
            Text(
                text = state.departureDateTime.fullWeekdayDayMonth(),
                style = MaterialTheme.typography.bodyMedium,
            )
            // Both times are formatted with HHmm, so, for example, a departure at 07:05 and an
            // arrival at 11:40 fill the two format arguments as those clock times.
            Text(
                text = stringResource(
                    R.string.purchase_confirmationScreen_ticket_times_format,
                    state.departureDateTime.HHmm,
                    state.arrivalDateTime.HHmm,
                ),
                style = MaterialTheme.typography.headlineSmall,
            )
            // One line per leg in journey order; two segments give two lines, each with the
            // service type, service name and that leg's own times.
            state.legs.forEach { leg ->
                Text(
                    text = stringResource(
                        R.string.purchase_confirmationScreen_ticket_segment_format,
                        leg.serviceTypeName,
                        leg.serviceName,
                        leg.departureDateTime.HHmm,
                        leg.arrivalDateTime.HHmm,
                    ),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // The divider and the header appear only when there is at least one passenger, so an
            // empty list leaves the card ending after the legs.
            if (passengers.isNotEmpty()) {
                HorizontalDivider()
                Text(
                    text = stringResource(R.string.purchase_confirmationScreen_ticket_passengersHeader),
                    style = MaterialTheme.typography.labelLarge,
                )
                // A passenger whose fullName is null gets no line, while the header above still
                // shows.
                passengers.forEach { passenger ->
                    passenger.fullName?.let { Text(text = it, style = MaterialTheme.typography.bodyMedium) }
                }
            }
        }
    }
}
