/*
 * An error callback that forwards any Throwable to ErrorUtils.onRxError.
 */
package se.sj.android.purchase.journey.timetable

import se.sj.android.api.ErrorUtils

internal object FilterBottomSheetOnStartClosure3 : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = ErrorUtils.onRxError(error)
}
