/*
 * Error lambda that sends each Throwable to ErrorUtils.onRxError, unchanged.
 */
package se.sj.android.ticket.modify.rebook

import se.sj.android.api.ErrorUtils

object RebookTicketPresenterImplGetCompartmentInformationsClosure1x3 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        ErrorUtils.onRxError(e)
    }
}
