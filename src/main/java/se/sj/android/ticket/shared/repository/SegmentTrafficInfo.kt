/*
 * Traffic information for one segment: service name, scheduled departure, availability and
 * cancellation flags, nullable departure and arrival stops, a transport replacement value and an
 * optional timetable key. The companion's preview builds sample data relative to the current
 * clock.
 */
package se.sj.android.ticket.shared.repository

import java.time.ZonedDateTime
import se.sj.android.sjmg.model.TrainTimetableKey

data class SegmentTrafficInfo(
    val serviceName: String,
    val scheduledDepartureTime: ZonedDateTime,
    val isTrafficInfoAvailable: Boolean,
    val isSegmentCancelled: Boolean,
    val departure: TrafficInfoAdjustedStop?,
    val arrival: TrafficInfoAdjustedStop?,
    val transportReplacement: TransportReplacement,
    val trainTimetableKey: TrainTimetableKey?,
) {

    companion object {
        /**
         * Each call reads ZonedDateTime.now() separately, so scheduledDepartureTime, the default
         * arrival time two hours ahead and the timetable key's local date can differ slightly.
         * They can also fall on different dates near midnight. The default arrival is at
         * Gothenburg. The service name is always empty.
         */
        fun preview(
            isTrafficInfoAvailable: Boolean = true,
            isSegmentCancelled: Boolean = false,
            departure: TrafficInfoAdjustedStop? = TrafficInfoAdjustedStop.preview(),
            arrival: TrafficInfoAdjustedStop? = TrafficInfoAdjustedStop.preview(
                time = TrafficInfoAdjustedTime.preview(scheduledTime = ZonedDateTime.now().plusHours(2)),
                station = se.sj.android.fagus.model.shared.Station.Gothenburg
            ),
            transportReplacement: TransportReplacement = TransportReplacement.None
        ): SegmentTrafficInfo =
            SegmentTrafficInfo(
                serviceName = "",
                scheduledDepartureTime = ZonedDateTime.now(),
                isTrafficInfoAvailable = isTrafficInfoAvailable,
                isSegmentCancelled = isSegmentCancelled,
                departure = departure,
                arrival = arrival,
                transportReplacement = transportReplacement,
                trainTimetableKey = TrainTimetableKey(null, "", ZonedDateTime.now().toLocalDate()),
            )
    }
}
