/*
 * Models a journey in travel mode as an ordered list of ticket segments, each with departure and
 * arrival stops, seat placements, live train data and replacement transport. The journey's own
 * departure and arrival are taken from its first and last segments. Preview factories build sample
 * data: the journey preview wraps one segment preview, which fills both stops and derives its
 * replacement transport from the remarks it is given.
 */
package se.sj.android.travelmode.model

import com.google.android.gms.maps.model.LatLng
import java.time.LocalDate
import se.sj.android.fagus.model.shared.Disruption
import se.sj.android.fagus.model.shared.ServiceType
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TransportMethod
import se.sj.android.fagus.model.shared.Vehicle
import se.sj.android.sjmg.model.StationRemark
import se.sj.android.sjmg.model.TrainTimetableKey
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.ticket.shared.repository.TicketPassenger
import se.sj.android.ticket.shared.repository.TicketSegmentIdentifier
import se.sj.android.ticket.shared.repository.TransportReplacement
import se.sj.android.sjmg.model.Stop as SjmgStop

data class TravelModeJourney(
    val identifier: JourneyIdentifier,
    val segments: List<Segment>,
    val mainActiveDisruption: Disruption?,
    val bookingToken: String?,
    val hasTrafficInfo: Boolean,
    val passengers: List<TicketPassenger>,
) {
    /**
     * segments.first() throws on an empty list, so a journey needs at least one segment. Because
     * this is computed in the class body, copy() recomputes it from the new segments.
     */
    val departure = segments.first().departure
    /**
     * With a single segment, departure and arrival both come from that same segment.
     */
    val arrival = segments.last().arrival

    /**
     * Segment is a plain class, not a data class, so two segments are equal only if they are the
     * same instance, and this carries over to equality of the journey's segments list.
     */
    class Segment(
        val type: SegmentType,
        val identifier: TicketSegmentIdentifier,
        val departure: Stop,
        val arrival: Stop,
        val trainNumber: String,
        val serviceType: ServiceType,
        val placements: List<Placement>,
        val stops: List<SjmgStop>? = null,
        val trainPosition: LatLng? = null,
        val transportMethod: TransportMethod,
        val vehicle: Vehicle,
        val isNightTrain: Boolean,
        val transportReplacements: TransportReplacement,
        val hasTrafficInfo: Boolean,
        val isSegmentCancelled: Boolean,
        val trainTimetableKey: TrainTimetableKey,
        val seatMapAvailable: Boolean,
    ) {

        companion object {

            /**
             * A given departureTime wins over departureDelay, which is used only to build a
             * default time. The arrival defaults to ActualTime.preview(180). The same
             * replacementRemarks are set on both stops.
             */
            fun preview(
                departureDelay: Long? = null,
                departureTime: ActualTime? = null,
                arrivalTime: ActualTime? = null,
                replacementRemarks: List<StationRemark> = emptyList(),
            ): Segment = Segment(
                type = SegmentType.Departing,
                identifier = TicketSegmentIdentifier.Fagus.preview(),
                departure = Stop(
                    station = Station.Stockholm,
                    time = departureTime ?: ActualTime.preview(delay = departureDelay),
                    track = ActualTrack.preview(),
                    remarks = emptyList(),
                    replacementRemarks = replacementRemarks,
                ),
                arrival = Stop(
                    station = Station.Gothenburg,
                    time = arrivalTime ?: ActualTime.preview(180),
                    track = ActualTrack.preview(),
                    remarks = emptyList(),
                    replacementRemarks = replacementRemarks,
                ),
                trainNumber = "123",
                serviceType = ServiceType.sjHighSpeedTrain,
                placements = listOf(Placement("1", "43")),
                stops = null,
                trainPosition = null,
                transportMethod = TransportMethod.Train,
                vehicle = Vehicle.OriginalX2,
                isNightTrain = false,
                transportReplacements = if (replacementRemarks.isNotEmpty()) {
                    // Each remark maps to its formattedDescription, so two remarks give a Bus
                    // replacement holding two strings.
                    TransportReplacement.Bus(replacementRemarks.map { it.formattedDescription })
                } else {
                    // No remarks means no replacement transport.
                    TransportReplacement.None
                },
                hasTrafficInfo = true,
                isSegmentCancelled = false,
                trainTimetableKey = TrainTimetableKey(
                    departureStationId = "1",
                    trainNumber = "123",
                    date = LocalDate.now()
                ),
                seatMapAvailable = true,
            )
        }
    }

    /**
     * Stop flags default to false and its remark lists default to empty, so callers set only what
     * applies.
     */
    data class Stop(
        val station: Station,
        val time: ActualTime,
        val track: ActualTrack,
        val remarks: List<String> = emptyList(),
        val replacementRemarks: List<StationRemark> = emptyList(),
        val isTimeMissing: Boolean = false,
        val isCancelled: Boolean = false,
    )

    /**
     * TrafficInfoStop has the same fields as Stop except replacementRemarks and isCancelled.
     */
    data class TrafficInfoStop(
        val station: Station,
        val time: ActualTime,
        val track: ActualTrack,
        val remarks: List<String> = emptyList(),
        val isTimeMissing: Boolean = false,
    )

    /**
     * Carriage and seat are kept as strings, for example Placement("1", "43") in the preview.
     */
    data class Placement(
        val carriage: String,
        val seat: String,
    )

    /**
     * Builds a journey with exactly one preview segment and one preview passenger. The segment's
     * timetable date comes from LocalDate.now(), so previews differ from day to day.
     */
    companion object {
        @Suppress("MagicNumber")
        fun preview() = TravelModeJourney(
            identifier = JourneyIdentifier.preview(),
            segments = listOf(Segment.preview()),
            mainActiveDisruption = null,
            bookingToken = "This is not a booking token",
            hasTrafficInfo = true,
            passengers = listOf(TicketPassenger.preview()),
        )
    }
}
