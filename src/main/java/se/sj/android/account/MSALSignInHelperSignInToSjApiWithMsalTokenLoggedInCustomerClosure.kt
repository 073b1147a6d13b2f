/*
 * Suspend function that awaits the Rx result of combineWithCustomerApiToCreateLoggedInCustomer, so
 * a coroutine receives the LoggedInCustomer. A failure is reported to analytics before it
 * propagates.
 */
package se.sj.android.account

import android.app.Activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.await

import se.sj.android.api.objects.LoggedInTokenInfo

internal class MSALSignInHelperSignInToSjApiWithMsalTokenLoggedInCustomerClosure(
  private val helper: MSALSignInHelper,
  private val petraToken: LoggedInTokenInfo,
  private val activity: Activity
) : suspend (CoroutineScope) -> LoggedInCustomer {

  override suspend fun invoke(scope: CoroutineScope): LoggedInCustomer {
    // with(helper) makes the helper the receiver so its member extension can be called. await
    // rethrows errors after doOnError has logged false.
    return with(helper) { petraToken.combineWithCustomerApiToCreateLoggedInCustomer(activity) }
      .doOnError { helper.analytics.onUserLogInAttempt(false) }
      .await()
  }
}
