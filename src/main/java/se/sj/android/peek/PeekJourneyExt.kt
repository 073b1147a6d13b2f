/*
 * Builds a timeline of time intervals, each tagged with a journey state, from a journey's
 * segments, and maps a state to a view state. getStates asks each segment, together with its
 * neighbours, for one interval per enum state, drops states that yield none, and flattens the
 * results in segment order and then enum order. stateAtTime returns the first entry whose interval
 * contains a given time. Every bound comes from a segment's actual departure or arrival time plus
 * fixed offsets, and the end of one phase is the start of the next.
 */
package se.sj.android.peek

import org.threeten.bp.LocalDateTime
import se.sj.android.peek.PeekJourney.LocalDateTimeInterval

/**
 * getOrNull returns null for the first segment's previous neighbour and the last segment's next
 * neighbour, which interval reads as the journey's start and end.
 */
fun PeekJourney.getStates(): List<Triple<LocalDateTimeInterval, PeekJourney.State, PeekJourney.Segment>> =
    segments.mapIndexed { index, segment ->
        segment.states(
            segments.getOrNull(index - 1),
            segments.getOrNull(index + 1),
        ).map { (interval, state) ->
            Triple(interval, state, segment)
        }
    }.flatten()

fun PeekJourney.stateAtTime(
    time: LocalDateTime,
) = getStates().firstOrNull {
    // Where intervals overlap, the earliest entry in segment-then-enum order wins.
    time.isDuringInterval(it.first)
}

/**
 * Start is included and end excluded, so with departure at 10:00, 09:59 is DepartureImminent and
 * 10:00 is already Travelling.
 */
fun LocalDateTime.isDuringInterval(interval: LocalDateTimeInterval): Boolean {
    return (this.isAfter(interval.start) || this.isEqual(interval.start)) && this.isBefore(interval.end)
}

typealias PeekState = PeekJourney.State

/**
 * Iterates all states in declaration order; Cancelled, Untrusted and TrafficInfoIsDown reach the
 * else branch and always yield null here.
 */
private fun PeekJourney.Segment.states(
    previousSegment: PeekJourney.Segment?,
    nextSegment: PeekJourney.Segment?,
): List<Pair<LocalDateTimeInterval, PeekState>> =
    enumValues<PeekState>().mapNotNull { state ->
        interval(
            state,
            this,
            previousSegment,
            nextSegment,
        )?.let {
            it to state
        }
    }

private fun interval(
    state: PeekState,
    segment: PeekJourney.Segment,
    previousSegment: PeekJourney.Segment?,
    nextSegment: PeekJourney.Segment?,
): LocalDateTimeInterval? = when (state) {
    PeekState.Departing -> {
        if (previousSegment == null) {
            LocalDateTimeInterval(
                segment.departingStartTime(),
                segment.departingEndTime(),
            )
        } else {
            // On a later segment, Departing cannot begin before the previous segment actually
            // arrives. Example: previous arrival 12:00, departure 13:00, so the interval runs from
            // 12:00 to 12:40 rather than from 13:00 the day before.
            val startOfIntervalOverWhichDepartingIsValid = if (previousSegment.arrival.time.actual.isAfter(segment.departingStartTime())) {
                previousSegment.arrival.time.actual
            } else {
                segment.departingStartTime()
            }
            // If the previous arrival falls after departure minus 20 minutes, Departing is left
            // out for this segment.
            if (startOfIntervalOverWhichDepartingIsValid.isAfter(segment.departingEndTime())) {
                null
            } else {
                LocalDateTimeInterval(
                    startOfIntervalOverWhichDepartingIsValid,
                    segment.departingEndTime(),
                )
            }
        }
    }
    PeekState.DepartureImminent -> {
        if (previousSegment == null) {
            LocalDateTimeInterval(
                segment.departureImminentStartTime(),
                segment.departureImminentEndTime(),
            )
        } else {
            // There is no null case here, so if the previous arrival is later than this departure,
            // start falls after end and no time can match.
            LocalDateTimeInterval(
                if (previousSegment.arrival.time.actual.isAfter(segment.departureImminentStartTime())) {
                    previousSegment.arrival.time.actual
                } else {
                    segment.departureImminentStartTime()
                },
                segment.departureImminentEndTime(),
            )
        }
    }
    PeekState.Travelling -> {
        if (segment.shouldSkipTravelling()) {
            null
        } else {
            LocalDateTimeInterval(segment.travellingStartTime(), segment.travellingEndTime())
        }
    }
    PeekState.Arriving -> {
        if (segment.shouldSkipArriving()) {
            null
        } else {
            LocalDateTimeInterval(segment.arrivingStartTime(), segment.arrivingEndTime())
        }
    }
    PeekState.ArrivalImminent -> {
        LocalDateTimeInterval(
            segment.arrivalImminentStartTime(),
            segment.arrivalImminentEndTime(),
        )
    }
    PeekState.Arrived -> {
        // Arrived is produced only for the last segment, so intermediate arrivals flow straight
        // into the next segment's states.
        if (nextSegment == null) {
            LocalDateTimeInterval(
                segment.arrivedStartTime(),
                segment.arrivedEndTime(),
            )
        } else {
            null
        }
    }
    else -> null
}

/**
 * Departing covers the 24 hours before departure, up to the imminent window.
 */
private fun PeekJourney.Segment.departingStartTime(): LocalDateTime {
    return departure.time.actual.minusDays(1)
}

private fun PeekJourney.Segment.departingEndTime(): LocalDateTime {
    return departureImminentStartTime()
}

private fun PeekJourney.Segment.departureImminentStartTime(): LocalDateTime {
    return departure.time.actual.minusMinutes(20)
}

private fun PeekJourney.Segment.departureImminentEndTime(): LocalDateTime {
    return departure.time.actual
}

private fun PeekJourney.Segment.travellingStartTime(): LocalDateTime {
    return departureImminentEndTime()
}

private fun PeekJourney.Segment.travellingEndTime(): LocalDateTime {
    return arrivingStartTime()
}

/**
 * Arriving spans the hour before arrival, up to the imminent window.
 */
private fun PeekJourney.Segment.arrivingStartTime(): LocalDateTime {
    return arrival.time.actual.minusHours(1)
}

private fun PeekJourney.Segment.arrivingEndTime(): LocalDateTime {
    return arrivalImminentStartTime()
}

private fun PeekJourney.Segment.arrivalImminentStartTime(): LocalDateTime {
    return arrival.time.actual.minusMinutes(20)
}

private fun PeekJourney.Segment.arrivalImminentEndTime(): LocalDateTime {
    return arrival.time.actual
}

private fun PeekJourney.Segment.arrivedStartTime(): LocalDateTime {
    return arrival.time.actual
}

/**
 * Arrived lasts one hour after the actual arrival.
 */
private fun PeekJourney.Segment.arrivedEndTime(): LocalDateTime {
    return arrival.time.actual.plusHours(1)
}

private fun PeekJourney.Segment.shouldSkipTravelling() = travellingEndTime().isAfter(arrivingStartTime())
/**
 * Arriving is dropped for short legs. Example: departure 10:00, arrival 10:15, arrival-imminent
 * start 09:55, which is before departure.
 */
private fun PeekJourney.Segment.shouldSkipArriving() = departure.time.actual.isAfter(arrivalImminentStartTime())

/**
 * The trafficInfoIsDown flag takes precedence over the receiver state. Both departure states share
 * one view and both arrival states share another, and each passes its exact state along.
 */
fun PeekJourney.State.asPeekViewState(trafficInfoIsDown: Boolean = false, journey: PeekJourney, segment: PeekJourney.Segment, time: LocalDateTime): PeekViewState {
    if (trafficInfoIsDown) return PeekViewState.TrafficInfoDown(journey, time)

    return when (this) {
        PeekJourney.State.Departing,
        PeekJourney.State.DepartureImminent,
        -> PeekViewState.Departing(journey, this, segment, time)
        PeekJourney.State.Travelling -> PeekViewState.Travelling(journey, time)
        PeekJourney.State.Arriving,
        PeekJourney.State.ArrivalImminent,
        -> PeekViewState.Arriving(journey, this, segment, time)
        PeekJourney.State.Arrived -> PeekViewState.Arrived(journey)
        PeekJourney.State.Cancelled -> PeekViewState.Cancelled(journey)
        PeekJourney.State.Untrusted -> PeekViewState.Untrusted(journey)
        PeekJourney.State.TrafficInfoIsDown -> PeekViewState.TrafficInfoDown(journey, time)
    }
}
