/*
 * Forwards any Throwable to ErrorUtils.onRxError and does nothing else.
 */
package se.sj.android.ticket.modify.rebook

import se.sj.android.api.ErrorUtils

object RebookTicketPresenterImplGetCompartmentInformationsClosure1x1 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        ErrorUtils.onRxError(e)
    }
}
