/*
 * Carries the outcome of a multiride refresh: the multiride with its DataResult, or the Throwable
 * that caused failure.
 */
package se.sj.android.ticket.refreshable

import se.sj.android.repositories.CollapsedMultiride
import se.sj.android.util.DataResult

internal sealed class RefreshMultirideResult {
  class Success(val multiride: CollapsedMultiride, val result: DataResult<Boolean>) : RefreshMultirideResult()
  class Error(val throwable: Throwable) : RefreshMultirideResult()
}
