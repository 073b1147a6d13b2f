/*
 * Converts an array of values emitted together into a list of SimpleSegment by delegating to
 * RxUtils.toList.
 */
package se.sj.android.repositories

import se.sj.android.journey.models.SimpleSegment
import se.sj.android.util.RxUtils

internal object JourneyRepositoryImplObserveSegmentsClosure2 : (Array<Any?>) -> List<SimpleSegment> {
  override fun invoke(values: Array<Any?>): List<SimpleSegment> = RxUtils.toList(values)
}
