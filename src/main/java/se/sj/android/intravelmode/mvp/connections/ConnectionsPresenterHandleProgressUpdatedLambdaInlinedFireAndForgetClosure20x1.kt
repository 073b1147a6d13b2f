/*
 * Hands each Throwable it receives as an RxJava Consumer straight to ErrorUtils.onRxError, adding
 * no handling of its own.
 */
package se.sj.android.intravelmode.mvp.connections

import io.reactivex.functions.Consumer
import se.sj.android.api.ErrorUtils

class ConnectionsPresenterHandleProgressUpdatedLambdaInlinedFireAndForgetClosure20x1<T> : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        ErrorUtils.onRxError(throwable)
    }
}
