/*
 * An Rx error consumer that forwards each error it receives to ErrorUtils.onRxError without
 * rethrowing it.
 */
package se.sj.android.purchase

import io.reactivex.functions.Consumer
import se.sj.android.api.ErrorUtils

class OrderItemsRepositoryImplSpecialInlinedFireAndForgetClosure<T> : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        ErrorUtils.onRxError(error)
    }
}
