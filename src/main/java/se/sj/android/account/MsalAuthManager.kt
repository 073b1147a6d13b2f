/*
 * Implements IAuthManager by forwarding each call to the injected AuthManager with the same
 * arguments and returning its result unchanged. Every suspending operation catches MsalException,
 * reports it through SJAnalytics with a fixed operation tag, then rethrows the same exception, so
 * callers see exactly the failure they would without this wrapper. The login-state checks are
 * plain pass-throughs with no error handling, and any exception other than MsalException escapes
 * unlogged.
 */
package se.sj.android.account

import android.app.Activity
import com.microsoft.identity.client.exception.MsalException
import se.sj.android.analytics.SJAnalytics
import se.sj.android.msal.AuthManager
import se.sj.android.msal.IAuthManager
import se.sj.android.msal.LoginResult
import se.sj.android.msal.ResetPasswordResult
import se.sj.android.msal.SignupResult
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/**
 * Dagger keeps one instance per component, so all injections share this wrapper.
 */
@Singleton
class MsalAuthManager @Inject constructor(
  private val authManager: AuthManager,
  private val analytics: SJAnalytics
) : IAuthManager {

  override fun isLoggedIn() = authManager.isLoggedIn()

  /**
   * The Flow is returned untouched; errors it emits later are not logged here.
   */
  override fun isLoggedIn2(): Flow<Boolean> = authManager.isLoggedIn2()

  override suspend fun login(activity: Activity, loginHint: String?, signupEnabled: Boolean): LoginResult =
    try {
      authManager.login(activity, loginHint, signupEnabled)
    } catch (e: MsalException) {
      analytics.logMsalError(e, "login")
      // Rethrowing keeps logging a side effect; swallowing here would hide login failures from
      // callers.
      throw e
    }

  override suspend fun editProfile(
    activity: Activity,
    loginHint: String?,
    signupEnabled: Boolean,
    policy: String
  ): LoginResult =
    try {
      authManager.editProfile(activity, loginHint, signupEnabled, policy)
    } catch (e: MsalException) {
      analytics.logMsalError(e, "edit_profile")
      throw e
    }

  override suspend fun logOut() =
    try {
      authManager.logOut()
    } catch (e: MsalException) {
      analytics.logMsalError(e, "logout")
      throw e
    }

  override suspend fun getToken(forceRefresh: Boolean): String =
    try {
      authManager.getToken(forceRefresh)
    } catch (e: MsalException) {
      analytics.logMsalError(e, "silent_refresh")
      throw e
    }

  override suspend fun getTokenWithRetries(count: Int, exponentialBackoffInterval: Long): String =
    try {
      authManager.getTokenWithRetries(count, exponentialBackoffInterval)
    } catch (e: MsalException) {
      // Same tag as getToken, so analytics cannot tell a retried fetch from a single one.
      analytics.logMsalError(e, "silent_refresh")
      throw e
    }

  override fun hasActiveMSALAccount() = authManager.hasActiveMSALAccount()

  override suspend fun signup(activity: Activity, signupToken: String): SignupResult =
    try {
      authManager.signup(activity, signupToken)
    } catch (e: MsalException) {
      analytics.logMsalError(e, "signup")
      throw e
    }

  override suspend fun resetPassword(activity: Activity, loginHint: String?): ResetPasswordResult =
    try {
      authManager.resetPassword(activity, loginHint)
    } catch (e: MsalException) {
      analytics.logMsalError(e, "reset_password")
      throw e
    }
}
