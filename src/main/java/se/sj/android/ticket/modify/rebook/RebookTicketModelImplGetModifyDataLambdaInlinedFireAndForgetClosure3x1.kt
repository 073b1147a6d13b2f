/*
 * Rx Consumer that forwards each Throwable it receives to ErrorUtils.onRxError, with no other
 * handling.
 */
package se.sj.android.ticket.modify.rebook

import io.reactivex.functions.Consumer
import se.sj.android.api.ErrorUtils

class RebookTicketModelImplGetModifyDataLambdaInlinedFireAndForgetClosure3x1<T> : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        ErrorUtils.onRxError(e)
    }
}
