/*
 * Forwards each RxJava error it receives to ErrorUtils.onRxError; a null throwable fails the !!
 * check instead.
 */
package se.sj.android.account

import io.reactivex.functions.Consumer
import se.sj.android.api.ErrorUtils

class AccountManagerImplInvalidateLoyaltyCardInlinedFireAndForgetClosure<T> : Consumer<Throwable> {
  override fun accept(throwable: Throwable?) {
    ErrorUtils.onRxError(throwable!!)
  }
}
