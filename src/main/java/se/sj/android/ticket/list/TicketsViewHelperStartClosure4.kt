/*
 * Error handler that passes each throwable it receives to ErrorUtils.onRxError.
 */
package se.sj.android.ticket.list

import se.sj.android.api.ErrorUtils

internal object TicketsViewHelperStartClosure4 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        ErrorUtils.onRxError(throwable)
    }
}
