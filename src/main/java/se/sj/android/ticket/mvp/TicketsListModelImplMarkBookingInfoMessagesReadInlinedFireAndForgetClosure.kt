/*
 * Error consumer for a fire-and-forget call. It passes any throwable to ErrorUtils.onRxError.
 */
package se.sj.android.ticket.mvp

import io.reactivex.functions.Consumer
import se.sj.android.api.ErrorUtils

class TicketsListModelImplMarkBookingInfoMessagesReadInlinedFireAndForgetClosure : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        ErrorUtils.onRxError(e)
    }
}
