/*
 * RxJava Consumer that hands each Throwable it receives to ErrorUtils.onRxError, for use as an
 * error handler.
 */
package se.sj.android.repositories

import io.reactivex.functions.Consumer
import se.sj.android.api.ErrorUtils

/**
 * Passes invalidation errors on to [ErrorUtils.onRxError].
 */
class DiscountsRepositoryImplInvalidateCustomerDataInlinedFireAndForgetClosure<T> : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        ErrorUtils.onRxError(error)
    }
}
