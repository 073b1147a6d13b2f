/*
 * Error consumer for fire-and-forget unlock calls. Passing it to subscribe hands any failure to
 * ErrorUtils.onRxError instead of RxJava's missing-handler path.
 */
package se.sj.android.repositories

import io.reactivex.functions.Consumer
import se.sj.android.api.ErrorUtils

class OrderRepositoryImplUnlockCartTokenInlinedFireAndForgetClosure<T> : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        ErrorUtils.onRxError(throwable)
    }
}
