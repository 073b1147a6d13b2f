/*
 * Converts a SimpleJourney into the Ticket state shown in the rebook value list, including how
 * many days remain before its rebook value runs out.
 */
package se.sj.android.features.tickets.userebookvalue.tickets

import java.time.LocalDate
import java.time.temporal.ChronoUnit
import se.sj.android.journey.models.SimpleJourney

internal fun SimpleJourney.asTicketState(): TicketsViewModel.Ticket = TicketsViewModel.Ticket(
    departureStation = departure.location.name,
    arrivalStation = arrival.location.name,
    departureDate = LocalDate.from(departure.time.actual),
    daysLeft = daysLeft(),
    travellers = consumers.values.map { TicketsViewModel.Traveller(firstName = it.name?.first, lastName = it.name?.last) },
    cartToken = cartToken,
    id = id,
    disrupted = isDisrupted,
    orderId = orderId,
)

// Days from today until 180 days after the actual departure
internal fun SimpleJourney.daysLeft(): Int {
    val oneCalendarYearFromDeparture = departure.time.actual.plusDays(180)
    // Whole days counted, with the end's time of day dropped; a departure ten days ago gives 170,
    // and the result turns negative once the deadline passes.
    return ChronoUnit.DAYS.between(LocalDate.now(), oneCalendarYearFromDeparture).toInt()
}
