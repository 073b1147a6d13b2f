/*
 * Turns each emitted list of journey tickets into one SegmentTicket for the journey, passenger and
 * segment named by segmentIdentifier, then passes it downstream. The journey, passenger and
 * segment are looked up with first, which throws NoSuchElementException when nothing matches and
 * so ends the collection with that exception. The seat, discounts and products are optional and
 * fall back to null or empty.
 */
package se.sj.android.ticket.shared.repository

import kotlinx.coroutines.flow.FlowCollector

internal class FindSegmentTicketCollector(
    private val downstream: FlowCollector<SegmentTicket>,
    private val segmentIdentifier: SegmentIdentifier,
) : FlowCollector<List<JourneyTicket>> {

    override suspend fun emit(value: List<JourneyTicket>) {
        val ticket = value.first { it.identifier == segmentIdentifier.journeyIdentifier }
        val passenger = ticket.passengers.first { it.id == segmentIdentifier.passengerId }
        val segment =
            ticket.journey.segments.first { it.segmentIdentifier.segmentId == segmentIdentifier.segmentId }
        // A passenger with no seat on this segment gets null here rather than an error.
        val seat = segment.seats.firstOrNull { it.passengerId == passenger.id }
        val travelPassDiscounts =
            segment.travelPassDiscounts?.filter { it.passengerId == segmentIdentifier.passengerId }
                ?: emptyList()
        val additionalProducts =
            segment.additionalProducts.filter { it.passengerId == segmentIdentifier.passengerId }

        val segmentTicket = SegmentTicket(
            segmentIdentifier = segmentIdentifier,
            passenger = passenger,
            segment = segment,
            seat = seat,
            travelPassDiscounts = travelPassDiscounts,
            additionalProducts = additionalProducts,
            ticketDocuments = passenger.ticketDocuments,
        )
        downstream.emit(segmentTicket)
    }
}
