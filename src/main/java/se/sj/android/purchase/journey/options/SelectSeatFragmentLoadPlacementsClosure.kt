/*
 * A function value that passes any throwable to the shared ErrorUtils Rx handler.
 */
package se.sj.android.purchase.journey.options

import se.sj.android.api.ErrorUtils

internal object SelectSeatFragmentLoadPlacementsClosure : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ErrorUtils.onRxError(error)
    }
}
