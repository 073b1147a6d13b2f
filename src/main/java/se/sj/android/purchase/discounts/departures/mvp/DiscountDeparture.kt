/*
 * Turns an API timetable journey into a departure row. Times, duration and change count are copied
 * across unchanged. Every segment of every itinerary becomes one transportation entry, kept in
 * itinerary order and then segment order.
 */
package se.sj.android.purchase.discounts.departures.mvp

import org.threeten.bp.Duration
import org.threeten.bp.LocalTime
import se.sj.android.api.objects.SJAPITimetableJourney

data class DiscountDeparture(
        val id: String,
        val departureTime: LocalTime,
        val arrivalTime: LocalTime,
        val travelDuration: Duration,
        val numberOfChanges: Int,
        val transportation: List<DiscountDepartureTransportation>
) {
    /**
     * flatMap joins the segments of all itineraries into one flat list, so two itineraries with
     * one and two segments give three entries. Only the name values of producer, product code and
     * travel method are kept.
     */
    constructor(timetableJourney: SJAPITimetableJourney) : this(
            id = timetableJourney.journeyReference,
            departureTime = timetableJourney.departureTime,
            arrivalTime = timetableJourney.arrivalTime,
            travelDuration = timetableJourney.duration,
            numberOfChanges = timetableJourney.numberOfTrainChanges,
            transportation = timetableJourney.itineraries.flatMap { itinerary ->
                itinerary.segments.map { segment ->
                    DiscountDepartureTransportation(
                            producerName = segment.producer.name,
                            productName = segment.productCode.name,
                            serviceBrandName = segment.serviceBrandName,
                            travelMethod = segment.travelMethod.name,
                            isSJ = segment.isProducedBySJ(),
                            transportId = segment.transportId
                    )
                }
            }
    )
}
