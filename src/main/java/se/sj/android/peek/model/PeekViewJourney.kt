/*
 * Models a journey for the peek view as an identifier plus an ordered list of segments, each
 * running from a departure stop to an arrival stop. A stop has a station, an actual time and
 * track, a cancellation flag and two remark lists. The journey's own departure and arrival come
 * from the first and last segments. The companion preview factories build a one-segment sample
 * journey. State lists the journey phases.
 */
package se.sj.android.peek.model

import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TransportMethod
import se.sj.android.fagus.model.shared.Vehicle
import se.sj.android.sjmg.model.StationRemark
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.ticket.shared.repository.TicketSegmentIdentifier
import se.sj.android.travelmode.model.ActualTime
import se.sj.android.travelmode.model.ActualTrack

public data class PeekViewJourney(
    val identifier: JourneyIdentifier,
    val segments: List<Segment>,
) {
    /**
     * Computed on construction, so an empty segment list throws NoSuchElementException. These body
     * properties are not part of equals, hashCode or the copy parameters, but copy recomputes them
     * from the new segments.
     */
    val departure = segments.first().departure
    val arrival = segments.last().arrival

    public data class Segment(
        val identifier: TicketSegmentIdentifier,
        val departure: Stop,
        val arrival: Stop,
        val transportMethod: TransportMethod?,
        val vehicle: Vehicle,
        val isNightTrain: Boolean,
    ) {
        public companion object {
            /**
             * Sample train segment from Stockholm to Gothenburg with neither stop cancelled. Its
             * arrival time comes from ActualTime.preview(180L).
             */
            public fun preview(): Segment = Segment(
                identifier = TicketSegmentIdentifier.Fagus.preview(),
                departure = Stop(
                    station = Station.Stockholm,
                    time = ActualTime.preview(),
                    track = ActualTrack.preview(),
                    isCancelled = false,
                ),
                arrival = Stop(
                    station = Station.Gothenburg,
                    time = ActualTime.preview(180L),
                    track = ActualTrack.preview(),
                    isCancelled = false,
                ),
                transportMethod = TransportMethod.Train,
                vehicle = Vehicle.NewX2,
                isNightTrain = false,
            )
        }
    }

    public companion object {
        public fun preview(): PeekViewJourney = PeekViewJourney(
            identifier = JourneyIdentifier.preview(),
            segments = listOf(Segment.preview()),
        )
    }

    /**
     * Both remark lists default to empty. If either stop of a segment has replacementRemarks,
     * calculateProgress reports that segment's departure as not cancelled.
     */
    public data class Stop(
        val station: Station,
        val time: ActualTime,
        val track: ActualTrack,
        val isCancelled: Boolean,
        val remarks: List<String> = emptyList(),
        val replacementRemarks: List<StationRemark> = emptyList()
    )

    public enum class State {
        Departing,
        Arriving,
        Arrived,
        TrafficInfoIsDown,
    }
}
