package se.sj.android.travelmode.model

import java.time.ZonedDateTime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import se.sj.android.sjmg.model.StationInfo
import se.sj.android.sjmg.model.Track
import se.sj.android.sjmg.model.TrainTime
import se.sj.android.sjmg.model.TrainTimetable
import se.sj.android.sjmg.model.TrainTimetableKey
import se.sj.android.ticket.shared.repository.JourneyTicket
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedSegment
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedStop
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedTime
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedTrack
import se.sj.android.ticket.shared.repository.TransportReplacement
import se.sj.android.ticket.shared.repository.transportReplacements

/**
 * isBooked reflects only whether a timetable list was passed, even if no segment finds a match in
 * it.
 */
fun JourneyTicket.asTravelModeJourney(
  currentTime: ZonedDateTime,
  trafficInfo: List<TrainTimetable>? = null,
): TravelModeJourney = TravelModeJourney(
  identifier = identifier,
  segments = journey.segments.map { segment ->
    val segmentTrafficInfo = trafficInfo?.findTrafficInfoForSegment(segment)
    // A segment with no matching timetable falls back to the ticket's own times and tracks.
    segment.asSegment(currentTime, segmentTrafficInfo)
  },
  mainActiveDisruption = journey.mainActiveDisruption,
  bookingToken = bookingToken,
  isBooked = trafficInfo != null,
  passengers = passengers,
)

// Matches on train number and the scheduled departure from the segment's departure station
private fun List<TrainTimetable>.findTrafficInfoForSegment(segment: TrafficInfoAdjustedSegment) =
  find { trainTimetable ->
    trainTimetable.trainNumber == segment.serviceName &&
      trainTimetable.stops
        .any { it.station.sjApiId == segment.departure.station.almostSJApiId && it.departure?.time?.scheduledTime?.toInstant() == segment.departure.time.scheduledTime.toInstant() }
  }

private fun TrafficInfoAdjustedSegment.asSegment(
  currentTime: ZonedDateTime,
  segmentTrafficInfo: TrainTimetable?,
): TravelModeJourney.Segment {
  // Stops are matched by station id only, so the first timetable stop at that station is taken.
  val trafficDepartureStop = segmentTrafficInfo?.stops?.find {
    it.station.sjApiId == departure.station.almostSJApiId
  }
  val trafficArrivalStop = segmentTrafficInfo?.stops?.find {
    it.station.sjApiId == arrival.station.almostSJApiId
  }

  // Computed once per segment and passed to both stops, so a bus replacement clears the cancelled
  // flag at departure and arrival alike.
  val transportReplacement = segmentTrafficInfo.transportReplacements()
  val departureStop = departure.asStop(trafficDepartureStop?.departure, transportReplacement)
  val arrivalStop = arrival.asStop(trafficArrivalStop?.arrival, transportReplacement)

  val segmentType = when {
    currentTime < departureStop.time.actual -> SegmentType.Departing
    // Reaching the actual arrival time counts as arrived; before the actual departure it is
    // departing, and anything in between is arriving.
    currentTime >= arrivalStop.time.actual -> SegmentType.Arrived
    else -> SegmentType.Arriving
  }

  // Without timetable data the key is built from the departure station, train number and scheduled
  // departure date, so a lookup key exists for unbooked segments too.
  return TravelModeJourney.Segment(
    segmentType = segmentType,
    segmentIdentifier = segmentIdentifier,
    departure = departureStop,
    arrival = arrivalStop,
    serviceName = serviceName,
    serviceType = serviceType,
    placements = seats.mapNotNull { it.seat }.map { TravelModeJourney.Placement(it.carriage, it.number) },
    intermediateStops = segmentTrafficInfo?.stops,
    trainPosition = segmentTrafficInfo?.trainPosition,
    transportMethod = transportMethod,
    vehicle = vehicle,
    isNightTrain = isNightTrain,
    transportReplacements = transportReplacement,
    isTrainBooked = segmentTrafficInfo != null,
    isCancelled = trafficDepartureStop?.departure?.isCancelled ?: false,
    key = segmentTrafficInfo?.key ?: TrainTimetableKey(
      stationId = departure.station.almostSJApiId,
      trainNumber = serviceName,
      operationalDate = departure.time.scheduledTime.toLocalDate(),
    ),
    seatMapAvailable = seatMapAvailable,
  )
}

/**
 * Timetable data wins over ticket data for time and track whenever a matching station is given;
 * without one, the ticket's own values are used.
 */
private fun TrafficInfoAdjustedStop.asStop(
  trafficInfoStation: StationInfo?,
  transportReplacement: TransportReplacement?
) = TravelModeJourney.Stop(
  station = station,
  time = (
    trafficInfoStation?.time?.asActualTime(
      trafficInfoStation.remarks.orEmpty().any { it.isTimeMissingRemark }
    ) ?: time.asActualTime()
    ),
  track = trafficInfoStation?.track?.asActualTrack() ?: track.asActualTrack(),
  remarkCodes = trafficInfoStation?.remarks?.map { it.code }.orEmpty(),
  replacementRemarks = trafficInfoStation?.replacementRemarks?.map { it }.orEmpty(),
  isTimeMissing = trafficInfoStation?.remarks.orEmpty().any { it.isTimeMissingRemark },
  // A bus replacement means the stop is not cancelled
  isCancelled = (trafficInfoStation?.isCancelled ?: false) &&
    transportReplacement !is TransportReplacement.Bus,
)

// Time from updated timetable
private fun TrainTime.asActualTime(isTimeMissing: Boolean) = ActualTime(
  scheduledTime = scheduledTime,
  actualTime = newTime,
  isTimeMissing = isTimeMissing,
  isMarkDelayed = isMarkDelayed
)

// Time from Ticket
private fun TrafficInfoAdjustedTime.asActualTime() = ActualTime(
  scheduledTime = scheduledTime,
  actualTime = updatedTime,
  isTimeMissing = isTimeMissing,
  isMarkDelayed = isDelayed
)

// Track from updated timetable
private fun Track.asActualTrack() = ActualTrack(
  scheduledTrack = scheduledTrack,
  actualTrack = newTrack
)

// Track from Ticket
private fun TrafficInfoAdjustedTrack.asActualTrack() = ActualTrack(
  scheduledTrack = scheduled,
  actualTrack = updated,
)

/**
 * Keeps only tickets whose journey departs within one day either side of time, bounds inclusive;
 * e.g. at 12:00 on a Tuesday, departures from Monday 12:00 through Wednesday 12:00 pass.
 */
internal fun Flow<List<JourneyTicket>>.findActiveJourneyCandidates(
  time: ZonedDateTime,
): Flow<List<JourneyTicket>> = map { tickets ->
  tickets.filter { it.journey.departureDateTime in time.minusDays(1)..time.plusDays(1) }
}
