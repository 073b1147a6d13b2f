/*
 * Models what the peek view shows for one journey as four states: departing, arriving, arrived,
 * and traffic information unavailable. Each state has a primary constructor that takes ready
 * display values and a secondary constructor that derives them from a PeekViewJourney and its
 * current segment. Where timing matters, the secondary constructor also takes the current clock
 * time. Departing and Arriving compute a countdown and live progress from that time, Arrived
 * forces every segment to full progress, and TrafficInfoDown keeps only the journey's endpoints,
 * departure time and progress. Callers read time, track, progress and identifiers through the
 * shared abstract fields without checking which state they hold.
 */
package se.sj.android.peek

import java.time.Duration
import java.time.ZonedDateTime
import se.sj.android.fagus.model.shared.DisruptionReason
import se.sj.android.fagus.model.shared.Station
import se.sj.android.peek.model.PeekViewJourney
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.ticket.shared.repository.TicketSegmentIdentifier
import se.sj.android.travelmode.model.ActualTime
import se.sj.android.travelmode.model.ActualTrack
import se.sj.android.ui.compose.components.trains.VehicleImageState

/**
 * Time and track are nullable here because TrafficInfoDown defaults both to null; the other three
 * states declare them non-null.
 */
sealed class PeekViewState {

    abstract val time: ActualTime?
    abstract val track: ActualTrack?
    abstract val progress: List<SegmentProgressState>
    /**
     * Departing and Arriving take this from the caller, while Arrived and TrafficInfoDown default
     * it to their own fixed State value.
     */
    abstract val journeyState: PeekViewJourney.State
    abstract val journeyIdentifier: JourneyIdentifier
    abstract val segmentIdentifier: TicketSegmentIdentifier
    /**
     * TrafficInfoDown's secondary constructor always passes false here.
     */
    abstract val hasTrafficInfo: Boolean
    abstract val disruptionReason: DisruptionReason?
    abstract val isTrain: Boolean

    /**
     * Built from the departure side of the current segment, and also carries the whole journey's
     * first and last stations.
     */
    data class Departing(
        val station: Station,
        override val time: ActualTime,
        override val track: ActualTrack,
        val timeUntilDeparture: Duration,
        override val progress: List<SegmentProgressState>,
        override val journeyState: PeekViewJourney.State,
        override val journeyIdentifier: JourneyIdentifier,
        override val segmentIdentifier: TicketSegmentIdentifier,
        val vehicleImageState: VehicleImageState,
        val journeyDepartureStation: Station,
        val journeyArrivalStation: Station,
        override val hasTrafficInfo: Boolean,
        override val disruptionReason: DisruptionReason?,
        override val isTrain: Boolean
    ) : PeekViewState() {
        /**
         * Duration.toMinutes truncates, so 20 min 59 s gives 20 and counts as imminent, while 21
         * min does not. A departure already in the past gives zero or negative minutes and also
         * counts as imminent.
         */
        val isImminent: Boolean
            get() = timeUntilDeparture.toMinutes() <= 20

        /**
         * The same clock time feeds both the countdown and journey.calculateProgress, so the two
         * stay consistent. Progress spans every segment of the journey, not only the current one.
         */
        constructor(
            journey: PeekViewJourney,
            journeyState: PeekViewJourney.State,
            currentSegment: PeekViewJourney.Segment,
            time: ZonedDateTime,
            hasTrafficInfo: Boolean,
            disruptionReason: DisruptionReason?
        ) : this(
            station = currentSegment.departure.station,
            time = currentSegment.departure.time,
            track = currentSegment.departure.track,
            timeUntilDeparture = currentSegment.timeUntilDeparture(time),
            progress = journey.calculateProgress(time),
            segmentIdentifier = currentSegment.identifier,
            vehicleImageState = VehicleImageState(
                currentSegment.transportMethod,
                currentSegment.vehicle,
                currentSegment.isNightTrain
            ),
            journeyIdentifier = journey.identifier,
            journeyState = journeyState,
            journeyDepartureStation = journey.departure.station,
            journeyArrivalStation = journey.arrival.station,
            hasTrafficInfo = hasTrafficInfo,
            disruptionReason = disruptionReason,
            isTrain = currentSegment.isTrain
        )
    }

    /**
     * Mirrors Departing but reads the arrival side of the current segment and carries no journey
     * endpoint stations.
     */
    data class Arriving(
        val station: Station,
        override val time: ActualTime,
        override val track: ActualTrack,
        val timeUntilArrival: Duration,
        override val progress: List<SegmentProgressState>,
        override val journeyState: PeekViewJourney.State,
        override val journeyIdentifier: JourneyIdentifier,
        override val segmentIdentifier: TicketSegmentIdentifier,
        val vehicleImageState: VehicleImageState,
        override val hasTrafficInfo: Boolean,
        override val disruptionReason: DisruptionReason?,
        override val isTrain: Boolean,
    ) : PeekViewState() {
        /**
         * Same 20-minute rule as Departing.isImminent, applied to the time left until arrival.
         */
        val isImminent: Boolean
            get() = timeUntilArrival.toMinutes() <= 20

        /**
         * Countdown and progress both come from the one time argument, as in the Departing
         * constructor.
         */
        constructor(
            journey: PeekViewJourney,
            journeyState: PeekViewJourney.State,
            currentSegment: PeekViewJourney.Segment,
            time: ZonedDateTime,
            hasTrafficInfo: Boolean,
            disruptionReason: DisruptionReason?,
        ) : this(
            station = currentSegment.arrival.station,
            time = currentSegment.arrival.time,
            track = currentSegment.arrival.track,
            timeUntilArrival = currentSegment.timeUntilArrival(time),
            progress = journey.calculateProgress(time),
            segmentIdentifier = currentSegment.identifier,
            vehicleImageState = VehicleImageState(
                currentSegment.transportMethod,
                currentSegment.vehicle,
                currentSegment.isNightTrain
            ),
            journeyIdentifier = journey.identifier,
            journeyState = journeyState,
            disruptionReason = disruptionReason,
            hasTrafficInfo = hasTrafficInfo,
            isTrain = currentSegment.isTrain,
        )
    }

    /**
     * A plain class rather than a data class, so it gets no generated equals, copy or component
     * functions. When the caller gives no progress, it defaults to empty.
     */
    class Arrived(
        val station: Station,
        val isCancelled: Boolean,
        override val time: ActualTime,
        override val track: ActualTrack,
        override val progress: List<SegmentProgressState> = listOf(),
        override val journeyState: PeekViewJourney.State = PeekViewJourney.State.Arrived,
        override val journeyIdentifier: JourneyIdentifier,
        override val segmentIdentifier: TicketSegmentIdentifier,
        override val hasTrafficInfo: Boolean,
        override val disruptionReason: DisruptionReason?,
        override val isTrain: Boolean,
    ) : PeekViewState() {

        /**
         * Station and isCancelled come from the journey's final arrival, while time and track come
         * from the current segment's arrival. No clock time is needed because progress is fixed.
         * journeyState is left at its default of Arrived.
         */
        constructor(
            journey: PeekViewJourney,
            currentSegment: PeekViewJourney.Segment,
            hasTrafficInfo: Boolean,
            disruptionReason: DisruptionReason?
        ) : this(
            station = journey.arrival.station,
            time = currentSegment.arrival.time,
            track = currentSegment.arrival.track,
            progress = journey.segments.map {
                // Every segment is drawn as fully travelled, whatever the clock says, because the
                // journey has arrived; cancellation and replacement-remark flags are still carried per
                // segment.
                SegmentProgressState(
                    progress = 1f,
                    isDepartureCancelled = it.departure.isCancelled,
                    isArrivalCancelled = it.arrival.isCancelled,
                    hasReplacementRemarks =
                    it.arrival.replacementRemarks.isNotEmpty() || it.departure.replacementRemarks.isNotEmpty()
                )
            },
            isCancelled = journey.arrival.isCancelled,
            journeyIdentifier = journey.identifier,
            segmentIdentifier = currentSegment.identifier,
            hasTrafficInfo = hasTrafficInfo,
            disruptionReason = disruptionReason,
            isTrain = currentSegment.isTrain,
        )
    }

    /**
     * Defaults mark the state as having no time, track or disruption, and as not a train, so only
     * the endpoints and identifiers are certain.
     */
    class TrafficInfoDown(
        val journeyDepartureStation: Station,
        val journeyArrivalStation: Station,
        override val time: ActualTime? = null,
        override val track: ActualTrack? = null,
        override val progress: List<SegmentProgressState> = emptyList(),
        override val journeyState: PeekViewJourney.State = PeekViewJourney.State.TrafficInfoIsDown,
        override val journeyIdentifier: JourneyIdentifier,
        override val segmentIdentifier: TicketSegmentIdentifier,
        override val hasTrafficInfo: Boolean,
        override val disruptionReason: DisruptionReason? = null,
        override val isTrain: Boolean = false,
    ) : PeekViewState() {

        /**
         * The time field is filled with the journey's scheduled departure, not the clock. The
         * clock argument only drives the progress calculation. Track, disruption and isTrain keep
         * their defaults, and hasTrafficInfo is forced to false.
         */
        constructor(
            journey: PeekViewJourney,
            currentSegment: PeekViewJourney.Segment,
            time: ZonedDateTime,
        ) : this(
            journeyDepartureStation = journey.departure.station,
            journeyArrivalStation = journey.arrival.station,
            time = journey.departure.time,
            progress = journey.calculateProgress(time),
            segmentIdentifier = currentSegment.identifier,
            journeyIdentifier = journey.identifier,
            hasTrafficInfo = false,
        )
    }
}
