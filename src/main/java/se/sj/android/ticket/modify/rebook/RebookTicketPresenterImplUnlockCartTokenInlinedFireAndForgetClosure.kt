/*
 * Rx Consumer<Throwable> whose accept hands every error to ErrorUtils.onRxError without further
 * handling.
 */
package se.sj.android.ticket.modify.rebook

import io.reactivex.functions.Consumer
import se.sj.android.api.ErrorUtils

class RebookTicketPresenterImplUnlockCartTokenInlinedFireAndForgetClosure<T> : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        ErrorUtils.onRxError(e)
    }
}
