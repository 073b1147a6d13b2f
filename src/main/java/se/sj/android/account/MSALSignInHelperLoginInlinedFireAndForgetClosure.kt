package se.sj.android.account

import io.reactivex.functions.Consumer

import se.sj.android.api.ErrorUtils

/** Logs errors of a fire-and-forget subscription. */
class MSALSignInHelperLoginInlinedFireAndForgetClosure<T> : Consumer<Throwable> {
  /**
   * Errors are only logged, never rethrown to the subscriber.
   */
  override fun accept(throwable: Throwable) {
    ErrorUtils.onRxError(throwable)
  }
}
