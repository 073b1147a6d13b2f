/*
 * RxJava Consumer for errors that forwards each Throwable to ErrorUtils.onRxError and does nothing
 * else.
 */
package se.sj.android.ticket.modify.changedeparture

import io.reactivex.functions.Consumer
import se.sj.android.api.ErrorUtils

class ChangeDeparturePresenterImplUnlockCartTokenInlinedFireAndForgetClosure<T> : @JvmSuppressWildcards Consumer<Throwable> {
    override fun accept(error: Throwable) {
        ErrorUtils.onRxError(error)
    }
}
