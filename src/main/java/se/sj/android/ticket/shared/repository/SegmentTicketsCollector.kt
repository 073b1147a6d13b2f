/*
 * Expands each ticket list into one SegmentTicket for every segment and passenger of the journeys
 * matching journeyIdentifier, then emits them grouped by segment. Nothing here throws when there
 * is no match: a list with no matching journey yields an empty map.
 */
package se.sj.android.ticket.shared.repository

import kotlinx.coroutines.flow.FlowCollector

internal class SegmentTicketsCollector(
    private val downstream: FlowCollector<Map<TrafficInfoAdjustedSegment, List<SegmentTicket>>>,
    private val journeyIdentifier: JourneyIdentifier,
) : FlowCollector<List<JourneyTicket>> {

    override suspend fun emit(value: List<JourneyTicket>) {
        val tickets = value.filter { it.identifier == journeyIdentifier }
        // Every passenger gets an entry on every segment. For example, a journey with 2 segments
        // and 3 passengers yields 6 SegmentTickets. Each identifier is rebuilt from the ticket,
        // segment and passenger ids.
        val segmentTickets = tickets.flatMap { ticket ->
            ticket.journey.segments.flatMap { segment ->
                ticket.passengers.map { passenger ->
                    val seat = segment.seats.firstOrNull { it.passengerId == passenger.id }
                    val travelPassDiscounts =
                        segment.travelPassDiscounts?.filter { it.passengerId == passenger.id }
                            ?: emptyList()
                    val additionalProducts =
                        segment.additionalProducts.filter { it.passengerId == passenger.id }

                    SegmentTicket(
                        segmentIdentifier = SegmentIdentifier(
                            journeyIdentifier = ticket.identifier,
                            segmentId = segment.segmentIdentifier.segmentId,
                            passengerId = passenger.id,
                        ),
                        passenger = passenger,
                        segment = segment,
                        seat = seat,
                        travelPassDiscounts = travelPassDiscounts,
                        additionalProducts = additionalProducts,
                        ticketDocuments = passenger.ticketDocuments,
                    )
                }
            }
        }
        // groupBy keeps segments in the order they are first seen, and segments that are equal
        // merge into a single key.
        val grouped = segmentTickets.groupBy { it.segment }
        downstream.emit(grouped)
    }
}
