/*
 * Forwards each RxJava error it receives to ErrorUtils.onRxError; a null error fails the !! check
 * instead.
 */
package se.sj.android.account

import io.reactivex.functions.Consumer
import se.sj.android.api.ErrorUtils

class AccountManagerImplCompanionReadSavedCustomerInlinedFireAndForgetClosure2<T> : Consumer<Throwable> {
  override fun accept(e: Throwable?) {
    ErrorUtils.onRxError(e!!)
  }
}
