package se.sj.android

import io.reactivex.functions.Consumer
import se.sj.android.api.ErrorUtils

/**
 * Forwards errors from deleting the OkHttpCache directory at startup to ErrorUtils.onRxError.
 */
class SJApplicationDeferredStartupLambdaInlinedFireAndForgetClosure10x2 : Consumer<Throwable> {
    override fun accept(e: Throwable) { ErrorUtils.onRxError(e) }
}
