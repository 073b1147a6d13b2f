/*
 * Turns an array of emitted values into a sorted journey list: each element that is an Optional
 * holding a SimpleJourney is kept, and everything else is dropped.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional
import se.sj.android.journey.models.SimpleJourney

internal object JourneyRepositoryImplObserveFilteredJourneysClosure2x1 : (Array<Any?>) -> List<SimpleJourney> {
  override fun invoke(journeys: Array<Any?>): List<SimpleJourney> =
    journeys.mapNotNull {
      // A non-Optional element gives null here, as does an Optional whose value is null or not a
      // journey, and mapNotNull then removes that element.
      val optional = it as? Optional<*>
      optional?.value as? SimpleJourney
    }.sortedWith(JourneyRepositoryImplObserveFilteredJourneysInvokeInlinedSortedByClosure2x1x1())
}
