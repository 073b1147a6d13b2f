/*
 * Passes a segment list through ImmutableList.copyOf so that later changes to the caller's list
 * cannot reach the result downstream.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.journey.models.SimpleSegment

/** Make an immutable copy of a list. */
internal object JourneyRepositoryImplObserveSegmentsClosure3 : (List<SimpleSegment>) -> List<SimpleSegment> {
  override fun invoke(segments: List<SimpleSegment>): List<SimpleSegment> = ImmutableList.copyOf(segments)
}
