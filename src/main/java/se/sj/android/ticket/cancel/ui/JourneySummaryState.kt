/*
 * Derives the texts and train codes that JourneySummary displays from a journey, its passengers
 * and resources. Each value is computed once at construction, so changed inputs need a new
 * instance.
 */
package se.sj.android.ticket.cancel.ui

import android.content.res.Resources

import se.sj.andorid.ticket.shared.repository.TicketJourney
import se.sj.andorid.ticket.shared.repository.TicketPassenger
import se.sj.android.purchase.common.util.asPresentableString

data class JourneySummaryState(
    private val journey: TicketJourney,
    private val passengers: List<TicketPassenger>,
    private val resources: Resources
) {
    val route: String = "${journey.fromStation.name} - ${journey.toStation.name}"
    val departureTimeAndDuration: String = journey.departureDateTime.formatForTicket(journey.arrivalDateTime)
    /**
     * Passengers are counted per type in order of first appearance, for example "2 X, 1 Y". The
     * first segment's class and flexibility follow only when both exist.
     */
    val summary: String = listOfNotNull(
        passengers.groupBy { it.type }
            .map { (type, passengers) -> "${passengers.size} ${type.asPresentableString(resources)}" }
            .joinToString(),
        journey.segments.firstOrNull()?.classAndFlexibility,
    ).joinToString()
    val trainServiceTypeCodes: List<String> = journey.segments.map {
        it.serviceType.code
    }
}
