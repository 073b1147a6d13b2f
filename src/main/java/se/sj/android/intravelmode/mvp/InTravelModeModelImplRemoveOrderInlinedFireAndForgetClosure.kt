/*
 * Forwards every Throwable it accepts to ErrorUtils.onRxError and returns nothing to the stream.
 */
package se.sj.android.intravelmode.mvp

import io.reactivex.functions.Consumer
import se.sj.android.api.ErrorUtils

class InTravelModeModelImplRemoveOrderInlinedFireAndForgetClosure<T> : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        ErrorUtils.onRxError(t)
    }
}
