/*
 * Holds everything a segment detail view shows: the departure and arrival stops with
 * traffic-info-adjusted times, cancellation and traffic-info flags, service, transport and vehicle
 * details, an optional timetable key, seats and producer. The companion's preview factory builds a
 * complete instance from defaults. Callers override only the fields they care about, while the
 * timetable key and seats are always fixed. Because of this, previews never carry a
 * caller-supplied timetable key or any seats.
 */
package se.sj.android.ticket.shared.ui.ticket.segment

import java.time.LocalDate
import java.time.ZonedDateTime
import se.sj.android.fagus.model.shared.Producer
import se.sj.android.fagus.model.shared.ServiceType
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TransportMethod
import se.sj.android.fagus.model.shared.Vehicle
import se.sj.android.sjmg.model.TrainTimetableKey
import se.sj.android.ticket.shared.repository.TicketSeat
import se.sj.android.ticket.shared.repository.TicketSegmentIdentifier
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedStop
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedTime
import se.sj.android.ticket.shared.repository.TransportReplacement

/**
 * State model is used when displaying segment details.
 */
public data class SegmentState(
    val segmentIdentifier: TicketSegmentIdentifier,
    val departure: TrafficInfoAdjustedStop,
    val arrival: TrafficInfoAdjustedStop,
    val isCancelled: Boolean,
    val serviceType: ServiceType,
    val serviceName: String, // “1593”
    val transportMethod: TransportMethod?, // Train/Bus/Boat
    val transportReplacement: TransportReplacement,
    val isTrafficInfoAvailable: Boolean,
    val vehicle: Vehicle,
    val isNightTrain: Boolean,
    val trainTimetableKey: TrainTimetableKey?,
    val seats: List<TicketSeat>,
    val producer: Producer,
) {

    /**
     * Only holds the preview factory; the data class itself has no construction logic, so every
     * other instance comes from the primary constructor.
     */
    public companion object {

        /** Create a SegmentState for given segment. Used only in previews. */
        public fun preview(
            segmentIdentifier: TicketSegmentIdentifier.Fagus = TicketSegmentIdentifier.Fagus(""),
            departure: TrafficInfoAdjustedStop = TrafficInfoAdjustedStop.preview(),
            arrival: TrafficInfoAdjustedStop = TrafficInfoAdjustedStop.preview(
                time = TrafficInfoAdjustedTime.preview(ZonedDateTime.now().plusHours(2)),
                station = Station.Gothenburg,
            ),
            serviceType: ServiceType = ServiceType.sjHighSpeedTrain,
            transportReplacement: TransportReplacement = TransportReplacement.None,
            transportMethod: TransportMethod? = TransportMethod.Train,
            serviceName: String = "846",
            isCancelled: Boolean = false,
            isTrafficInfoAvailable: Boolean = true,
            vehicle: Vehicle = Vehicle.OriginalX2,
            isNightTrain: Boolean = false,
            producer: Producer = Producer.SJ_ONLY,
        ): SegmentState {
            // The key is built here rather than taken as a parameter, so every preview gets the
            // same station and train number with today's date; seats below are likewise always
            // empty.
            val segmentTimetableKey = TrainTimetableKey(
                departureStationId = "1",
                trainNumber = "123",
                date = LocalDate.now(),
            )

            // Fields are passed by name, so the parameter order of preview, which differs from the
            // constructor order, cannot swap values such as departure and arrival. The default
            // arrival is two hours after the current time at Gothenburg, so the default segment
            // has a positive duration.
            return SegmentState(
                segmentIdentifier = segmentIdentifier,
                departure = departure,
                arrival = arrival,
                isCancelled = isCancelled,
                serviceType = serviceType,
                serviceName = serviceName,
                transportMethod = transportMethod,
                transportReplacement = transportReplacement,
                isTrafficInfoAvailable = isTrafficInfoAvailable,
                vehicle = vehicle,
                isNightTrain = isNightTrain,
                trainTimetableKey = segmentTimetableKey,
                seats = emptyList(),
                producer = producer,
            )
        }
    }
}
