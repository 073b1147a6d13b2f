/*
 * The result selector for the presenter's flatMap pairs a journey list with each commuter filter
 * value emitted for it. The following map step then receives both together.
 */
package se.sj.android.movingo.departures

import com.melsanor.apputils.common.util.Optional
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.ctm.commute.data.CommuteDepartures

internal object MovingoDeparturesPresenterImplSearchDeparturesClosure13 : (
        List<SJAPITimetableJourney>,
        Optional<CommuteDepartures.DepartureFilter>
      ) -> Pair<List<SJAPITimetableJourney>, Optional<CommuteDepartures.DepartureFilter>> {
  override fun invoke(
      journeys: List<SJAPITimetableJourney>,
      filter: Optional<CommuteDepartures.DepartureFilter>
  ): Pair<List<SJAPITimetableJourney>, Optional<CommuteDepartures.DepartureFilter>> = Pair(journeys, filter)
}
