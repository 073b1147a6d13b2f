/*
 * Builds the travel-mode view of booked journeys by merging ticket data with live train
 * timetables. Candidate tickets come from journeyRepository.activeJourneys, narrowed by time. For
 * each candidate, trafficInfoForJourney fetches timetables from trafficInfoRepository and trims
 * them to the segment's stops. activeJourney converts tickets through asTravelModeJourney, where
 * live times and tracks take precedence over ticket values, and then picks one journey.
 * getActiveJourney chains these steps to return a booking number, and updateOrders lets concurrent
 * callers share one in-flight update job.
 */
package se.sj.android.travelmode.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import java.time.ZonedDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import se.sj.android.features.remarks.RemarksRepository
import se.sj.android.sjmg.model.Remark
import se.sj.android.sjmg.model.StationInfo
import se.sj.android.sjmg.model.Track
import se.sj.android.sjmg.model.TrainTime
import se.sj.android.sjmg.model.TrainTimetable
import se.sj.android.sjmg.model.TrainTimetableKey
import se.sj.android.ticket.shared.repository.ActiveJourneyRepository
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.ticket.shared.repository.JourneyRepository
import se.sj.android.ticket.shared.repository.JourneyTicket
import se.sj.android.ticket.shared.repository.OldTravelData
import se.sj.android.ticket.shared.repository.Stations
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedSegment
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedStop
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedTime
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedTrack
import se.sj.android.ticket.shared.repository.TransportReplacement
import se.sj.android.ticket.shared.repository.transportReplacements
import se.sj.android.trafficinfo.repository.TrafficInfoRepository

/**
 * One instance per injection component, so the job fields and locks below are shared by every
 * caller of that instance.
 */
@Singleton
class TravelModeRepository @Inject constructor(
	internal val journeyRepository: JourneyRepository,
	private val trafficInfoRepository: TrafficInfoRepository,
	private val remarksRepository: RemarksRepository,
	private val oldTravelData: OldTravelData,
) : ActiveJourneyRepository {

	/**
	 * Holds the most recently started update. It is read with isInitialized under updateOrdersLock
	 * before first use, so the lateinit field is never read unset there.
	 */
	private lateinit var updateOrdersJob: Deferred<Unit>
	private val updateOrdersLock = Any()

	private lateinit var updateRemarksJob: Deferred<List<TrainRemark>>
	private val updateRemarksLock = Any()

	fun isTrafficInfoUp(): Flow<Boolean> {
		return trafficInfoRepository.isUp()
	}

	fun stations(): Flow<Stations> = oldTravelData.stations()

	/**
	 * With an identifier, the flow and identifier go to a mapping closure. Without one, the result
	 * ends in findActiveJourneyCandidates, which keeps tickets departing within a day either side
	 * of time.
	 */
	fun activeJourneyCandidates(selectedJourneyIdentifier: JourneyIdentifier?, time: ZonedDateTime): Flow<List<JourneyTicket>> {
		return if (selectedJourneyIdentifier != null) {
			TravelModeRepositoryActiveJourneyCandidatesInlinedMapClosure(journeyRepository.activeJourneys, selectedJourneyIdentifier)
		} else {
			val fromTime = time.plusDays(1)
			val toTime = time.minusHours(1)
			TravelModeRepositoryActiveJourneyCandidatesInlinedMapClosure2(journeyRepository.activeJourneys, fromTime, toTime).findActiveJourneyCandidates(time)
		}
	}

	/**
	 * @param time the time of querying.
	 * @param trafficInfo the map of journey tickets and their train timetables, from a [JourneyTicket] to its [TrainTimetable].
	 *
	 * @return the active journey ([TravelModeJourney]) and its corresponding timetables ([TrainTimetable]) for a given time.
	 *
	 * Picks the earliest departing journey among those that arrived less than an hour ago or later.
	 * If that journey has already arrived, a journey that is ongoing or departs within the hour is preferred.
	 * */
	fun activeJourney(time: ZonedDateTime, trafficInfo: Map<JourneyTicket, List<TrainTimetable>?>): Pair<TravelModeJourney, List<TrainTimetable>?>? {
		// Keeps journeys whose actual arrival plus one hour is after time. Example: arrival 10:30
		// is kept at 11:20 (11:30 is later) but dropped at 11:40.
		val journeys = trafficInfo
			.map { it.key.asTravelModeJourney(time, it.value) to it.value }
			.filter { (travelModeJourney, _) -> travelModeJourney.arrival.time.actual.plusHours(1).isAfter(time) }
		// Null when no journey survived the filter, which makes the whole result null.
		val orderedJourneys = journeys
			.minByOrNull { it.first.departure.time.actual }

		return orderedJourneys?.let { journey ->
			val isUserCurrentlyOnAnyOfJourneys = journey.first.arrival.time.actual.isBefore(time)
			// Example at 10:15: journey A arrived 10:00 and journey B departs 10:40 and arrives
			// 12:00. B arrives after now and departs less than an hour from now, so B replaces A.
			// If nothing qualifies, A is still returned.
			if (isUserCurrentlyOnAnyOfJourneys) {
				journeys.asSequence()
					.filter { it.first.arrival.time.actual.isAfter(time) }
					.filter { it.first.departure.time.actual.minusHours(1).isBefore(time) }
					.minByOrNull { it.first.departure.time.actual } ?: journey
			} else {
				journey
			}
		}
	}

	suspend fun updateOrders() {
		// The IO context hops off the caller's dispatcher, and the lock ensures at most one caller
		// starts a job while another is active. The async is a child of this withContext scope, so
		// the starting caller's withContext returns only after the job finishes.
		withContext(Dispatchers.IO) {
			synchronized(updateOrdersLock) {
				if (!::updateOrdersJob.isInitialized || !updateOrdersJob.isActive) {
					updateOrdersJob = async(block = TravelModeRepositoryUpdateOrdersClosure2x1x1(this@TravelModeRepository))
				}
			}
		}
		// Callers that found an active job skipped creating one and wait here on the shared
		// Deferred.
		updateOrdersJob.await()
	}

	/**
	 * The flow is rebuilt only when the key list changes by equality. collectAsState starts at
	 * null, so this returns null until the first emission.
	 */
	@Composable
	fun trafficInfo(journeyTicket: JourneyTicket): List<TrafficInfoRepository.TrainTimetableResult>? {
		val timeTableKeys = journeyTicket.asTrainTimeTableKeys()
		val flow = remember(timeTableKeys) {
			TravelModeRepositoryTrafficInfoLambdaInlinedMapClosure13x1(
				trafficInfoRepository.getTimeTablesFlow(timeTableKeys)
			)
		}
		val result by flow.collectAsState(null)
		return result
	}

	suspend fun getRemarks(trainTimetableKeys: List<TrainTimetableKey>): List<Remark> {
		return remarksRepository.getTrainRemarks(trainTimetableKeys)
	}

	suspend fun updateTrafficInfoForJourney(
		trainTimetableKeys: List<TrainTimetableKey>,
		shouldOverrideCache: Boolean = false,
	): List<TrainTimetable> =
		trafficInfoRepository.getTimeTables(trainTimetableKeys, shouldOverrideCache)

	/**
	 * Segments whose departure station has no almostSJApiId produce no key, so the list can be
	 * shorter than the segments. The key date is the local date of the scheduled departure.
	 */
	private fun JourneyTicket.asTrainTimeTableKeys(): List<TrainTimetableKey> =
		journey.segments.mapNotNull { segment ->
			segment.departure.station.almostSJApiId?.let {
				TrainTimetableKey(
					it,
					segment.serviceName,
					segment.departure.time.scheduledTime.toLocalDate()
				)
			}
		}

	/**
	 * Takes only the first emission of the candidate flow and falls back to an empty list if the
	 * flow ends without one. The result is the chosen journey's booking number, or null.
	 */
	override suspend fun getActiveJourney(time: ZonedDateTime): String? {
		val activeJourneyCandidates = activeJourneyCandidates(null, time).firstOrNull().orEmpty()
		return activeJourney(time, trafficInfoForActiveJourneyCandidates(activeJourneyCandidates))
			?.first?.identifier?.bookingNumber
	}

	/**
	 * Fetches run one after another in candidate order. Equal tickets collapse into one map key.
	 */
	private suspend fun trafficInfoForActiveJourneyCandidates(candidates: List<JourneyTicket>): Map<JourneyTicket, List<TrainTimetable>?> {
		return candidates.associateWith { trafficInfoForJourney(it) }
	}

	private fun trafficInfoForTicket(journeyTicket: JourneyTicket): Flow<List<TrafficInfoRepository.TrainTimetableResult>?> {
		val timeTableKeys = journeyTicket.asTrainTimeTableKeys()

		return TravelModeRepositoryTrafficInfoForTicketInlinedMapClosure(
			trafficInfoRepository.getTimeTablesFlow(timeTableKeys)
		)
	}

	private suspend fun trafficInfoForJourney(activeJourney: JourneyTicket): List<TrainTimetable>? {
		// Only the first value of the timetable flow is used. A null or missing emission makes the
		// whole result null.
		val trafficInfoResults: List<TrafficInfoRepository.TrainTimetableResult>? = trafficInfoForTicket(activeJourney).firstOrNull()
		return trafficInfoResults?.map { it.trainTimetable }?.let { rawTimetables ->
			val segmentToTimetable = activeJourney.journey.segments
				.map { segment -> segment to rawTimetables.firstOrNull { it.key.trainNumber == segment.serviceName } }
			// Trims each timetable to the stops between the segment's departure and arrival
			segmentToTimetable
				.mapNotNull { (segment, timetable: TrainTimetable?) ->
					val departureIndex = timetable?.stops?.indexOfFirst { it.station.sjApiId == segment.departure.station.almostSJApiId } ?: -1
					// The departure uses the first matching stop and the arrival the last, so a
					// station visited twice gives the widest span.
					val arrivalIndex = timetable?.stops?.indexOfLast { it.station.sjApiId == segment.arrival.station.almostSJApiId } ?: -1
					val hasDeparture = departureIndex >= 0
					// An arrival found at index 0 counts as not found, since nothing could precede
					// it from the departure.
					val hasArrival = arrivalIndex > 0

					// Segments with no timetable, or whose timetable contains neither station, are
					// dropped. The result is therefore not index-aligned with segments.
					if (hasDeparture || hasArrival) {
						val fromIndex = if (hasDeparture) departureIndex else 0
						val toIndex = if (hasArrival) arrivalIndex else timetable?.stops?.lastIndex ?: 0
						// Example: stops A,B,C,D with departure B (1) and arrival D (3) give
						// subList(1, 4) = B,C,D. With departure found but arrival missing, the
						// list is trimmed from the departure to the end. An arrival-only match, or
						// a departure after the arrival, keeps the full timetable.
						if (hasDeparture && fromIndex < toIndex + 1) {
							timetable?.copy(
								stops = timetable.stops.subList(
									fromIndex,
									toIndex + 1,
								)
							)
						} else {
							timetable
						}
					} else {
						null
					}
				}
		}
	}
}

/**
 * hasTrafficInfo reflects only whether a timetable list was passed, even if no segment finds a match in
 * it.
 */
fun JourneyTicket.asTravelModeJourney(
  currentTime: ZonedDateTime,
  trafficInfo: List<TrainTimetable>? = null,
): TravelModeJourney = TravelModeJourney(
  identifier = identifier,
  segments = journey.segments.map { segment ->
    val segmentTrafficInfo = trafficInfo?.findTrafficInfoForSegment(segment)
    // segmentTrafficInfo is null when no list was given or no timetable matches, and the segment
    // then uses ticket data only.
    segment.asSegment(currentTime, segmentTrafficInfo)
  },
  mainActiveDisruption = journey.mainActiveDisruption,
  bookingToken = bookingToken,
  hasTrafficInfo = trafficInfo != null,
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
  // Uses the first stop whose station ID equals the segment's departure or arrival station.
  val trafficDepartureStop = segmentTrafficInfo?.stops?.find {
    it.station.sjApiId == departure.station.almostSJApiId
  }
  val trafficArrivalStop = segmentTrafficInfo?.stops?.find {
    it.station.sjApiId == arrival.station.almostSJApiId
  }

  // Accepts a null timetable. The same replacement is passed to both stops, so a bus replacement
  // clears cancellation on each.
  val transportReplacement = segmentTrafficInfo.transportReplacements()
  val departureStop = departure.asStop(trafficDepartureStop?.departure, transportReplacement)
  val arrivalStop = arrival.asStop(trafficArrivalStop?.arrival, transportReplacement)

  // Example: departure 10:00, arrival 12:00. At 09:50 the segment is Departing, at 11:00 Arriving,
  // and at 12:00 or later Arrived, all compared against actual times.
  val segmentType = when {
    currentTime < departureStop.time.actual -> SegmentType.Departing
    currentTime >= arrivalStop.time.actual -> SegmentType.Arrived
    else -> SegmentType.Arriving
  }

  // serviceType and transportMethod must be non-null, otherwise the !! operators throw.
  // Cancellation is taken from the departure stop only. Without a matched timetable, the key is
  // rebuilt from ticket data.
  return TravelModeJourney.Segment(
    type = segmentType,
    identifier = segmentIdentifier,
    departure = departureStop,
    arrival = arrivalStop,
    trainNumber = serviceName,
    serviceType = serviceType!!,
    placements = seats.mapNotNull { it.seat }.map { TravelModeJourney.Placement(it.carriage, it.number) },
    stops = segmentTrafficInfo?.stops,
    trainPosition = segmentTrafficInfo?.trainPosition,
    transportMethod = transportMethod!!,
    vehicle = vehicle,
    isNightTrain = isNightTrain,
    transportReplacements = transportReplacement,
    hasTrafficInfo = segmentTrafficInfo != null,
    isSegmentCancelled = trafficDepartureStop?.departure?.isCancelled ?: false,
    trainTimetableKey = segmentTrafficInfo?.key ?: TrainTimetableKey(
      departureStationId = departure.station.almostSJApiId,
      trainNumber = serviceName,
      date = departure.time.scheduledTime.toLocalDate(),
    ),
    seatMapAvailable = seatMapAvailable,
  )
}

/**
 * Prefers the live station time, flagging it as missing when any remark is a time-missing remark.
 * Otherwise it uses the ticket time. The track falls back to the ticket independently of the time.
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
  remarks = trafficInfoStation?.remarks?.map { it.code }.orEmpty(),
  replacementRemarks = trafficInfoStation?.replacementRemarks?.map { it }.orEmpty(),
  isTimeMissing = trafficInfoStation?.remarks.orEmpty().any { it.isTimeMissingRemark },
  // A bus replacement means the stop is not cancelled
  isCancelled = (trafficInfoStation?.isCancelled ?: false) &&
    transportReplacement !is TransportReplacement.Bus,
)

// Time from updated timetable
private fun TrainTime.asActualTime(isTimeMissing: Boolean) = ActualTime(
  scheduledTime = scheduledTime,
  updatedTime = newTime,
  isUpdatedButTimeMissing = isTimeMissing,
  isMarkDelayed = markDelayed
)

// Time from Ticket
private fun TrafficInfoAdjustedTime.asActualTime() = ActualTime(
  scheduledTime = scheduledTime,
  updatedTime = updatedTime,
  isUpdatedButTimeMissing = isTimeMissing,
  isMarkDelayed = isDelayed
)

// Track from updated timetable
private fun Track.asActualTrack() = ActualTrack(
  scheduledTrack = scheduledTrack,
  updatedTrack = newTrack
)

// Track from Ticket
private fun TrafficInfoAdjustedTrack.asActualTrack() = ActualTrack(
  scheduledTrack = scheduled,
  updatedTrack = updated,
)

/**
 * The range is inclusive. Example: for Monday 12:00 it keeps departures from Sunday 12:00 through
 * Tuesday 12:00.
 */
internal fun Flow<List<JourneyTicket>>.findActiveJourneyCandidates(
  time: ZonedDateTime,
): Flow<List<JourneyTicket>> = map { tickets ->
  tickets.filter { it.journey.departureDateTime in time.minusDays(1)..time.plusDays(1) }
}
