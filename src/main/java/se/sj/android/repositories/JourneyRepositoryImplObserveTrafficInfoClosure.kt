/*
 * Error handler bound to one segment that reports timetable observation failures through
 * ErrorUtils.onRxError, with the segment's timetableKey filled into the message.
 */
package se.sj.android.repositories

import se.sj.android.api.ErrorUtils
import se.sj.android.api.objects.SJAPIOrderSegment

internal class JourneyRepositoryImplObserveTrafficInfoClosure(
  private val segment: SJAPIOrderSegment,
) : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    ErrorUtils.onRxError(e, "Failed to observe train timetable for %s", segment.timetableKey)
  }
}
