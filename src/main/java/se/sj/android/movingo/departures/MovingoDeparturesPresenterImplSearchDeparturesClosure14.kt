/*
 * Keeps only the journeys in which every segment, across all itineraries, matches the paired
 * filter, then converts each kept journey with asMovingoDeparture. A single failing segment drops
 * the whole journey, and a journey without itineraries passes.
 */
package se.sj.android.movingo.departures

import com.melsanor.apputils.common.util.Optional
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.ctm.commute.data.CommuteDepartures

internal object MovingoDeparturesPresenterImplSearchDeparturesClosure14 : (Pair<List<SJAPITimetableJourney>, Optional<CommuteDepartures.DepartureFilter>>) -> List<MovingoDeparture> {
  override
  fun invoke(pair: Pair<List<SJAPITimetableJourney>, Optional<CommuteDepartures.DepartureFilter>>): List<MovingoDeparture> =
      pair.first.asSequence()
          // Without a filter every segment counts as matching
          .filter { journey ->
            journey.itineraries.all { itinerary ->
              itinerary.segments.all { segment -> pair.second.value?.matches(segment) ?: true }
            }
          }
          .map { it.asMovingoDeparture() }
          .toList()
}
