package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import se.sj.android.journey.models.SimpleJourney
import kotlin.math.abs

/**
 * Takes a list of [SimpleJourney] and returns the journey that connects to the
 * supplied arrival, given the supplied time diff, or an empty optional if no such journey could be found.
 */
internal class JourneyRepositoryImplObserveConnectingJourneyClosure(
	private val arrivalLocationId: String,
	private val arrivalTime: ZonedDateTime,
	private val intervalConnectionForward: Long,
	private val intervalConnectionBackward: Long,
) : (List<SimpleJourney>) -> Optional<SimpleJourney> {
	/**
	 * Only single-segment journeys departing from the arrival location count. minutesBetween is
	 * positive when the departure is before arrival and negative when after; e.g. arrival HH:30
	 * with both limits 10 accepts HH:20 (10) and HH:40 (-10) but not HH:45 (-15).
	 */
	override fun invoke(journeys: List<SimpleJourney>): Optional<SimpleJourney> {
		val connectingJourneysWithDiff = mutableListOf<Pair<SimpleJourney, Long>>()

		journeys.forEach {
			if (it.departure.location.id == arrivalLocationId) {
				if (it.segments.size == 1) {
					val minutesBetween = it.lastSegment.departure.time.actual.toInstant()
						.until(arrivalTime.toInstant(), ChronoUnit.MINUTES)
					// Limit should be met
					// ex for limit set to 10 min and arrival time HH:30 test with:
					// HH:20 / HH:40 /
					if (if (minutesBetween >= 0) minutesBetween <= intervalConnectionForward else -minutesBetween <= intervalConnectionBackward) {
						connectingJourneysWithDiff.add(it to minutesBetween)
					}
				}
			}
		}

		// The sort is ascending by signed diff, so a later departure (negative) sorts before an
		// earlier one.
		if (connectingJourneysWithDiff.count() > 1) {
			// Sort connecting journeys by their time diff to the arrival
			connectingJourneysWithDiff.sortWith(compareBy { it.second })
		}

		// Picks the smallest absolute diff; on a tie the first in sorted order wins, so the later
		// departure is preferred. An empty list keeps index -1.
		val (_, index) = connectingJourneysWithDiff.foldIndexed(Long.MAX_VALUE to -1) { i: Int, currMin: Pair<Long, Int>, pair: Pair<SimpleJourney, Long> ->
			if (abs(pair.second) < abs(currMin.first)) {
				pair.second to i
			} else {
				currMin
			}
		}
		// Index -1 means no journey met the limits, giving an empty optional.
		return if (index != -1) {
			Optional.of(connectingJourneysWithDiff[index].first)
		} else {
			Optional.empty()
		}
	}
}
