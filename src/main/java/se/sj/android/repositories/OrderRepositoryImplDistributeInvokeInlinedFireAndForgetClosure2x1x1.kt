/*
 * Handles errors the same way as the 1x1 consumer: an RxJava Consumer of Throwable that can serve
 * as a subscription's onError callback.
 */
package se.sj.android.repositories

import io.reactivex.functions.Consumer
import se.sj.android.api.ErrorUtils

/**
 * Reports all errors through [ErrorUtils].
 */
class OrderRepositoryImplDistributeInvokeInlinedFireAndForgetClosure2x1x1<T> : Consumer<Throwable> {
    /**
     * The error is passed on unchanged, with no filtering by type and nothing rethrown here.
     */
    override fun accept(e: Throwable) {
        ErrorUtils.onRxError(e)
    }
}
