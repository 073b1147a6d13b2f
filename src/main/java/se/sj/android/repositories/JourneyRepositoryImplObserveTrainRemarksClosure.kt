/*
 * Error handler bound to one segment that reports train remarks observation failures through
 * ErrorUtils.onRxError, with the segment's timetableKey filled into the message.
 */
package se.sj.android.repositories

import se.sj.android.api.ErrorUtils
import se.sj.android.api.objects.SJAPIOrderSegment

internal class JourneyRepositoryImplObserveTrainRemarksClosure(
  private val segment: SJAPIOrderSegment,
) : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    ErrorUtils.onRxError(e, "Failed to observe train remarks for %s", segment.timetableKey)
  }
}
