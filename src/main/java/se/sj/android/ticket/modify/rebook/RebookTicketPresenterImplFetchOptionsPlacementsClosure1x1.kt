/*
 * Passes the Throwable to ErrorUtils.onRxError and adds no handling of its own.
 */
package se.sj.android.ticket.modify.rebook

import se.sj.android.api.ErrorUtils

/**
 * Error handler for fetchOptionsPlacements.
 */
object RebookTicketPresenterImplFetchOptionsPlacementsClosure1x1 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        ErrorUtils.onRxError(e)
    }
}
