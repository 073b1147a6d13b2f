/*
 * Function object that forwards any Throwable to ErrorUtils.onRxError.
 */
package se.sj.android.intravelmode

import se.sj.android.api.ErrorUtils

internal object InTravelModeFragmentEnablePeekViewClosure1x2 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = ErrorUtils.onRxError(e)
}
