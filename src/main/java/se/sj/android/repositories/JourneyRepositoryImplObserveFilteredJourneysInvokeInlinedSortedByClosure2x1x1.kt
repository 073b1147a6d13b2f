/*
 * Orders journeys by ascending firstActiveTime; compareValues would place a null time before any
 * non-null one.
 */
package se.sj.android.repositories

import se.sj.android.journey.models.SimpleJourney

class JourneyRepositoryImplObserveFilteredJourneysInvokeInlinedSortedByClosure2x1x1 : Comparator<SimpleJourney> {
	override fun compare(journey1: SimpleJourney, journey2: SimpleJourney): Int {
		// Compare by first active time
		return compareValues(journey1.firstActiveTime, journey2.firstActiveTime)
	}
}
