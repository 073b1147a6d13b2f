/*
 * Each Throwable is passed to ErrorUtils.onRxError and nothing more is done.
 */
package se.sj.android.ticket.modify.rebook

import se.sj.android.api.ErrorUtils

object RebookTicketPresenterImplOnStartClosure7 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        ErrorUtils.onRxError(e)
    }
}
