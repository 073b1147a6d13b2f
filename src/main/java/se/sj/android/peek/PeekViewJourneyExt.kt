/*
 * Works out which display state a journey is in at a given moment and turns that state into a
 * PeekViewState. getStates walks the segments in order and gives each state entry a time window,
 * using the neighbouring segments to trim or drop windows. stateAtTime returns the first window
 * that contains the given instant. Each window includes its start and excludes its end, so windows
 * that touch do not overlap.
 */
package se.sj.android.peek

import java.time.ZonedDateTime
import se.sj.android.fagus.model.shared.DisruptionReason
import se.sj.android.peek.model.PeekViewJourney

/** Returns a list of states ordered by interval, starting with the states for the first segment */
fun PeekViewJourney.getStates(): List<Triple<DateTimeInterval, PeekViewJourney.State, PeekViewJourney.Segment>> {
  // getOrNull gives a null neighbour for the first and last segment, which is how the Departing
  // and Arrived rules recognise the ends of the journey.
  return segments.flatMapIndexed { i, segment ->
    states(segment, segments.getOrNull(i - 1), segments.getOrNull(i + 1)).map { (interval, state) ->
      Triple(interval, state, segment)
    }
  }
}

fun PeekViewJourney.stateAtTime(time: ZonedDateTime): Triple<DateTimeInterval, PeekViewJourney.State, PeekViewJourney.Segment>? {
  // Returns null when no window contains the time, for example more than a day before the first
  // departure or over an hour after the final arrival.
  return getStates().find { state -> time.isDuringInterval(state.first) }
}

fun ZonedDateTime.isDuringInterval(interval: DateTimeInterval): Boolean {
  // An instant equal to the end falls into the next window instead, e.g. the departure instant is
  // Arriving, not Departing.
  return (isAfter(interval.start) || isEqual(interval.start)) && isBefore(interval.end)
}

private fun states(segment: PeekViewJourney.Segment, previousSegment: PeekViewJourney.Segment?, nextSegment: PeekViewJourney.Segment?) =
  buildList {
    // Within a segment, windows follow enum order, and states whose interval is null are left out;
    // the else branch makes TrafficInfoIsDown one of them.
    for (state in PeekViewJourney.State.entries) {
      val interval = interval(state, segment, previousSegment, nextSegment)
      interval?.let { add(interval to state) }
    }
  }

private fun interval(state: PeekViewJourney.State, segment: PeekViewJourney.Segment, previousSegment: PeekViewJourney.Segment?, nextSegment: PeekViewJourney.Segment?) =
  when (state) {
    PeekViewJourney.State.Departing ->
      if (previousSegment == null) {
        DateTimeInterval(getDepartingStartTime(segment), getDepartingEndTime(segment))
      } else {
        // departing starts no earlier than the arrival of the previous segment
        val startTime = if (previousSegment.arrival.time.actual.isAfter(getDepartingStartTime(segment))) {
          previousSegment.arrival.time.actual
        } else {
          getDepartingStartTime(segment)
        }
        // If the previous segment arrives at 10:45 for a 10:30 departure, this segment gets no
        // Departing window. Equal times give an empty window that no instant matches.
        if (startTime.isAfter(getDepartingEndTime(segment))) { // previous arrival is after this departure
          null
        } else {
          DateTimeInterval(startTime, getDepartingEndTime(segment))
        }
      }
    PeekViewJourney.State.Arriving -> DateTimeInterval(getArrivingStartTime(segment), getArrivingEndTime(segment))
    PeekViewJourney.State.Arrived ->
      if (nextSegment == null) {
        DateTimeInterval(getArrivedStartTime(segment), getArrivedEndTime(segment))
      } else null
    else -> null
  }

/**
 * The Departing window opens one full day before the actual departure.
 */
private fun getDepartingStartTime(segment: PeekViewJourney.Segment) = segment.departure.time.actual.minusDays(1)

private fun getDepartingEndTime(segment: PeekViewJourney.Segment) = segment.departure.time.actual

private fun getArrivingStartTime(segment: PeekViewJourney.Segment) = getDepartingEndTime(segment)

private fun getArrivingEndTime(segment: PeekViewJourney.Segment) = segment.arrival.time.actual

private fun getArrivedStartTime(segment: PeekViewJourney.Segment) = getArrivingEndTime(segment)

private fun getArrivedEndTime(segment: PeekViewJourney.Segment) = segment.arrival.time.actual.plusHours(1)

fun PeekViewJourney.State.asPeekViewState(
  trafficInfoIsDown: Boolean = false,
  journey: PeekViewJourney,
  currentSegment: PeekViewJourney.Segment,
  time: ZonedDateTime,
  disruptionReason: DisruptionReason? = null,
  hasTrafficInfo: Boolean,
): PeekViewState = if (trafficInfoIsDown) {
  // A true trafficInfoIsDown overrides the receiver, whatever state it is.
  PeekViewState.TrafficInfoDown(journey, currentSegment, time)
} else {
  when (this) {
    PeekViewJourney.State.Departing -> PeekViewState.Departing(
      journey,
      this,
      currentSegment,
      time,
      hasTrafficInfo,
      disruptionReason,
    )
    PeekViewJourney.State.Arriving -> PeekViewState.Arriving(
      journey,
      this,
      currentSegment,
      time,
      hasTrafficInfo,
      disruptionReason,
    )
    // Arrived is the only result built without the time or the state itself.
    PeekViewJourney.State.Arrived -> PeekViewState.Arrived(
      journey,
      currentSegment,
      hasTrafficInfo,
      disruptionReason,
    )
    PeekViewJourney.State.TrafficInfoIsDown -> PeekViewState.TrafficInfoDown(
      journey,
      currentSegment,
      time,
    )
  }
}
