/*
 * Signs customers in with a username and password, and also sends password-reset requests and
 * signs in attendants. The sign-in path is chosen by a stored multi-factor flag. Token responses
 * from the security API go through finalizeSignIn, which receives the account manager,
 * preferences, repositories and analytics it needs, and the result is wrapped as
 * RegularAuthResult. In the multi-factor path, the first response is logged. It is then either
 * returned so the user can enter an SMS code, or finalized at once without a one-time password.
 */
package se.sj.android.features.login.signin

import android.content.Context
import android.os.Bundle

import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import se.sj.android.FileProviderAccess
import se.sj.android.R
import se.sj.android.account.AccountManager
import se.sj.android.account.ad.AdSessionFacade
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.Environment
import se.sj.android.api.objects.AnonymousTokenInfo
import se.sj.android.api.objects.MultiFactorAuthInfo
import se.sj.android.api.objects.PasswordResetParameter
import se.sj.android.api.parameters.UserTokenParameter
import se.sj.android.api.services.CustomerApiService
import se.sj.android.api.services.SecurityApiService
import se.sj.android.features.login.finalizeSignIn
import se.sj.android.features.login.logApiResultToFirebase
import se.sj.android.features.login.toLoginCustomerResult
import se.sj.android.preferences.LoginPreferences
import se.sj.android.preferences.Preferences
import se.sj.android.repositories.OrderRepository
import se.sj.android.repositories.RouteSubscriptionRepository

/**
 * One instance is shared within a fragment scope.
 */
@FragmentScope
class SignInModelImpl @Inject constructor(
  private val context: Context,
  private val accountManager: AccountManager,
  private val customerApiService: CustomerApiService,
  private val securityApiService: SecurityApiService,
  private val analytics: SJAnalytics,
  private val preferences: Preferences,
  private val loginPreferences: LoginPreferences,
  private val environment: Environment,
  private val orderRepository: OrderRepository,
  private val routeSubscriptionRepository: RouteSubscriptionRepository,
  private val fileProviderAccess: FileProviderAccess,
) : SignInModel {
  override fun startCustomerSignIn(username: String, password: String): Single<LoginCustomerResult> {
    val userTokenParameter = UserTokenParameter(username, password)

    // The flag is read when this method is called, not when the returned Single is subscribed, so
    // a change takes effect at the next call.
    return if (loginPreferences.multiFactorAuthenticationEnabled) {
      startCustomerSignInWithMultiFactor(userTokenParameter)
    } else {
      finalizeCustomerSignInWithoutMultiFactor(userTokenParameter)
    }
  }

  override fun createCustomerPasswordReset(email: String): Completable {
    // The callback URL is built from the environment's web URL scheme and host plus a path from
    // string resources. The completion is observed on EnsureMainThreadScheduler.
    return customerApiService.createPasswordReset(
      PasswordResetParameter(
        email = email,
        callbackScheme = environment.webUrl.scheme,
        callbackHost = environment.webUrl.host,
        callbackPath = context.getString(R.string.logIn_resetPassword_url)
      )
    )
      .observeOn(EnsureMainThreadScheduler)
  }

  override fun logInCustomerAttendant(username: String, password: String): Single<AnonymousTokenInfo> {
    // The username is stored on subscription, before the request finishes, so a failed attempt
    // still records it. The session is started only with a successful token.
    return securityApiService.createAdToken(username, password)
      .subscribeOn(Schedulers.io())
      .doOnSubscribe { preferences.lastUsedUsername = username }
      .doOnSuccess { AdSessionFacade.initSession(preferences, it) }
  }

  private fun startCustomerSignInWithMultiFactor(userTokenParameter: UserTokenParameter): Single<LoginCustomerResult> {
    // This event is logged when the method is called, once per call, however many times the Single
    // is subscribed.
    analytics.logGenericFirebaseEvent("login_credentials_request")
    // Success and error are both logged before mapping, so the analytics event fires whatever the
    // outcome.
    return securityApiService.beginMultiFactorSignIn(userTokenParameter)
      .doOnSuccess { logSignInResult(result = it) }
      .doOnError { logSignInResult(error = it) }
      .map { it.toLoginCustomerResult() }
      .flatMap { loginCustomerResult ->
        val result = loginCustomerResult as LoginCustomerResult.MultiFactorAuthResult
        // If an SMS code is needed, the result goes back to the caller so it can ask for the code.
        // Otherwise sign-in is finalized now.
        if (result.needsSmsCode) {
          Single.just(loginCustomerResult)
        } else {
          finalizeCustomerSignInWithMultiFactorUsingEmptyOneTimePassword(result.mfaToken, userTokenParameter)
        }
      }
  }

  /**
   * Used when multi-factor is off. The plain token response goes straight into finalizeSignIn.
   */
  private fun finalizeCustomerSignInWithoutMultiFactor(userTokenParameter: UserTokenParameter): Single<LoginCustomerResult> {
    return securityApiService.signInWithoutMultiFactor(userTokenParameter)
      .finalizeSignIn(
        username = userTokenParameter.username,
        password = userTokenParameter.password,
        context = context,
        fileProviderAccess = fileProviderAccess,
        analytics = analytics,
        customerApiService = customerApiService,
        accountManager = accountManager,
        preferences = preferences,
        orderRepository = orderRepository,
        routeSubscriptionRepository = routeSubscriptionRepository,
      )
      .map { LoginCustomerResult.RegularAuthResult(it) }
  }

  private fun finalizeCustomerSignInWithMultiFactorUsingEmptyOneTimePassword(
    mfaToken: String,
    userTokenParameter: UserTokenParameter,
  ): Single<LoginCustomerResult> {
    // A null oneTimePassword is sent because the multi-factor response said no SMS code was
    // required.
    return securityApiService.finalizeMultiFactorSignIn(
      mfaToken = mfaToken,
      oneTimePassword = null,
    )
      .finalizeSignIn(
        username = userTokenParameter.username,
        password = userTokenParameter.password,
        context = context,
        fileProviderAccess = fileProviderAccess,
        analytics = analytics,
        customerApiService = customerApiService,
        accountManager = accountManager,
        preferences = preferences,
        orderRepository = orderRepository,
        routeSubscriptionRepository = routeSubscriptionRepository,
      )
      .map { LoginCustomerResult.RegularAuthResult(it) }
  }

  /**
   * Both arguments are optional. With only an error, the bundle stays empty. With a result, it
   * carries the three boolean flags.
   */
  private fun logSignInResult(result: MultiFactorAuthInfo? = null, error: Throwable? = null) {
    analytics.logApiResultToFirebase(
      eventName = "login_credentials_result",
      error = error,
      params = Bundle().apply {
        if (result != null) {
          putBoolean("phoneNumberUpdateRequired", result.phoneNumberUpdateRequired)
          putBoolean("oneTimePasswordRequired", result.oneTimePasswordRequired)
          putBoolean("phoneNumberUpdatePossible", result.phoneNumberUpdatePossible)
        }
      }
    )
  }
}
