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
import kotlinx.coroutines.withContext
import se.sj.android.features.remarks.RemarksRepository
import se.sj.android.sjmg.model.Remark
import se.sj.android.sjmg.model.TrainTimetable
import se.sj.android.sjmg.model.TrainTimetableKey
import se.sj.android.ticket.shared.repository.ActiveJourneyRepository
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.ticket.shared.repository.JourneyRepository
import se.sj.android.ticket.shared.repository.JourneyTicket
import se.sj.android.ticket.shared.repository.OldTravelData
import se.sj.android.ticket.shared.repository.Stations
import se.sj.android.trafficinfo.repository.TrafficInfoRepository

@Singleton
class TravelModeRepository @Inject constructor(
	internal val journeyRepository: JourneyRepository,
	private val trafficInfoRepository: TrafficInfoRepository,
	private val remarksRepository: RemarksRepository,
	private val oldTravelData: OldTravelData,
) : ActiveJourneyRepository {

	private lateinit var updateOrdersJob: Deferred<Unit>
	private val updateOrdersLock = Any()

	private lateinit var updateRemarksJob: Deferred<List<TrainRemark>>
	private val updateRemarksLock = Any()

	fun isTrafficInfoUp(): Flow<Boolean> {
		return trafficInfoRepository.isUp()
	}

	fun stations(): Flow<Stations> = oldTravelData.stations()

	fun activeJourneyCandidates(selectedJourneyIdentifier: JourneyIdentifier?, time: ZonedDateTime): Flow<List<JourneyTicket>> {
		return if (selectedJourneyIdentifier != null) {
			TravelModeRepositoryActiveJourneyCandidatesInlinedMapClosure(journeyRepository.getActiveJourneys(), selectedJourneyIdentifier)
		} else {
			// This window is passed to the closure as (time + 1 day, time − 1 hour).
			val fromTime = time.plusDays(1)
			val toTime = time.minusHours(1)
			TravelModeRepositoryActiveJourneyCandidatesInlinedMapClosure2(journeyRepository.getActiveJourneys(), fromTime, toTime).findActiveJourneyCandidates(time)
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
		// Journeys that arrived an hour or more before time are discarded. For example, an arrival
		// at 10:00 is still kept when the query is at 10:59.
		val journeys = trafficInfo
			.map { it.key.asTravelModeJourney(time, it.value) to it.value }
			.filter { (travelModeJourney, _) -> travelModeJourney.arrival.time.actual.plusHours(1).isAfter(time) }
		val orderedJourneys = journeys
			.minByOrNull { it.first.departure.time.actual }

		return orderedJourneys?.let { journey ->
			val isUserCurrentlyOnAnyOfJourneys = journey.first.arrival.time.actual.isBefore(time)
			if (isUserCurrentlyOnAnyOfJourneys) {
				// Prefers a journey that is still running and departs within the next hour or
				// earlier. It falls back to the earliest one when none matches.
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
		withContext(Dispatchers.IO) {
			synchronized(updateOrdersLock) {
				// Reuses a still-running refresh, so concurrent callers share one job instead of
				// starting parallel order updates.
				if (!::updateOrdersJob.isInitialized || !updateOrdersJob.isActive) {
					updateOrdersJob = async(block = TravelModeRepositoryUpdateOrdersClosure2x1x1(this@TravelModeRepository))
				}
			}
		}
		// The await happens outside the lock and the IO context, so callers wait without holding
		// the monitor.
		updateOrdersJob.await()
	}

	@Composable
	fun trafficInfo(journeyTicket: JourneyTicket): List<TrafficInfoRepository.TrainTimetableResult>? {
		val timeTableKeys = journeyTicket.asTrainTimeTableKeys()
		// Keyed on the timetable keys, so recomposition reuses the flow until the ticket's
		// segments change.
		val flow = remember(timeTableKeys) {
			TravelModeRepositoryTrafficInfoLambdaInlinedMapClosure13x1(
				trafficInfoRepository.getTimeTablesFlow(timeTableKeys)
			)
		}
		// Stays null until the flow emits its first value.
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
	 * Segments whose departure station lacks an almostSJApiId get no key and are silently skipped.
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

	override suspend fun getActiveJourney(time: ZonedDateTime): String? {
		// Only the first emission of the candidates flow is used. An empty flow gives no
		// candidates, and the result is null.
		val activeJourneyCandidates = activeJourneyCandidates(null, time).firstOrNull().orEmpty()
		return activeJourney(time, trafficInfoForActiveJourneyCandidates(activeJourneyCandidates))
			?.first?.identifier?.bookingNumber
	}

	private suspend fun trafficInfoForActiveJourneyCandidates(candidates: List<JourneyTicket>): Map<JourneyTicket, List<TrainTimetable>?> {
		// Timetables are fetched one candidate after another, not concurrently.
		return candidates.associateWith { trafficInfoForJourney(it) }
	}

	private fun trafficInfoForTicket(journeyTicket: JourneyTicket): Flow<List<TrafficInfoRepository.TrainTimetableResult>> {
		val timeTableKeys = journeyTicket.asTrainTimeTableKeys()

		return TravelModeRepositoryTrafficInfoForTicketInlinedMapClosure(
			trafficInfoRepository.getTimeTablesFlow(timeTableKeys)
		)
	}

	private suspend fun trafficInfoForJourney(activeJourney: JourneyTicket): List<TrainTimetable>? {
		// Takes a single snapshot of the flow. Null means the flow completed without emitting.
		val trafficInfoResults: List<TrafficInfoRepository.TrainTimetableResult>? = trafficInfoForTicket(activeJourney).firstOrNull()
		return trafficInfoResults?.map { it.trainTimetable }?.let { rawTimetables ->
			val segmentToTimetable = activeJourney.journey.segments
				.map { segment -> segment to rawTimetables.firstOrNull { it.key.trainNumber == segment.serviceName } }
			// Trims each timetable to the stops between the segment's departure and arrival
			segmentToTimetable
				.mapNotNull { (segment, timetable: TrainTimetable?) ->
					val departureIndex = timetable?.stops?.indexOfFirst { it.station.sjApiId == segment.departure.station.almostSJApiId } ?: -1
					// Matches the last occurrence, so a station the train passes twice ends the
					// slice at its final visit.
					val arrivalIndex = timetable?.stops?.indexOfLast { it.station.sjApiId == segment.arrival.station.almostSJApiId } ?: -1
					val hasDeparture = departureIndex >= 0
					// Index 0 is not counted as an arrival, because an arrival at the first stop
					// would leave nothing to trim.
					val hasArrival = arrivalIndex > 0

					if (hasDeparture || hasArrival) {
						val fromIndex = if (hasDeparture) departureIndex else 0
						val toIndex = if (hasArrival) arrivalIndex else timetable?.stops?.lastIndex ?: 0
						// The timetable is trimmed only when the departure stop was found and
						// comes no later than the arrival. Otherwise it is returned whole. For
						// example, departure 2 and arrival 5 keep stops 2 through 5.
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
						// Segments with no matching timetable, or whose stations match neither
						// end, are dropped. The result can therefore be shorter than the segment
						// list.
						null
					}
				}
		}
	}
}
