/*
 * Passes any Throwable on to ErrorUtils.onRxError as a reusable error-handler function.
 */
package se.sj.android.ticket.modify.cancel.ticket

import se.sj.android.api.ErrorUtils

internal object CancelTicketModelImplMakeChangesClosure7 : (Throwable) -> Unit {
	override fun invoke(e: Throwable) = ErrorUtils.onRxError(e)
}
