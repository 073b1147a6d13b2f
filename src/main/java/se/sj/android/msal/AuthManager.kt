/*
 * Runs sign-in, sign-up, profile editing, password reset and sign-out against an MSAL
 * multiple-account application, and mirrors whether a matching account exists into a stored
 * logged-in flag. Each interactive flow gets the application from getApplication, remembers the
 * username, refreshes the stored flag through updateLoggedInStatus, logs analytics, and maps any
 * exception to a result type with the companion's checks. Token calls go through AuthTokenManager.
 * Observers read the stored flags as flows, including one that decides when to tell the user their
 * session ended.
 */
package se.sj.android.msal

import android.app.Activity
import android.content.Context
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import com.microsoft.identity.client.exception.MsalServiceException
import com.microsoft.identity.client.exception.MsalUiRequiredException
import com.melsanor.apputils.common.coroutines.exponentialBackoff
import com.melsanor.apputils.common.coroutines.withRetry
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.withLock
import se.sj.android.fagus.common.di.ApplicationCoroutineScope
import se.sj.android.msal.analytics.MsalAnalytics
import se.sj.android.msal.analytics.MsalAnalyticsEvent
import se.sj.android.msal.analytics.MsalAnalyticsSource

@Singleton
@SuppressWarnings("TooManyFunctions", "LongParameterList")
class AuthManager @Inject constructor(
    @ApplicationContext private val context: Context,
    @ApplicationCoroutineScope private val externalScope: CoroutineScope,
    private val authTokenManager: AuthTokenManager,
    private val config: MSALEnvironment,
    private val preferences: AuthManagerPreferences,
    private val applicationPreferences: ApplicationAuthPreferences,
    private val analytics: MsalAnalytics,
) {
    /**
     * On every new collection, onStart re-checks the accounts and writes the flag before the
     * stored values are collected, so the first value a collector sees comes after that check.
     */
    val isLoggedIn: Flow<Boolean> =
        preferences.isLoggedIn.onStart { updateLoggedInStatus() }
    /**
     * Eagerly started in the application scope, so it starts collecting at construction and
     * triggers one account check then. It reads false until the store emits, and only the
     * deprecated isLoggedIn() reads it.
     */
    private val _isLoggedIn: StateFlow<Boolean> = isLoggedIn.stateIn(
        externalScope,
        SharingStarted.Eagerly,
        initialValue = false,
    )
    /**
     * Recomputed whenever either stored flag changes; unlike isLoggedIn, it does not re-check the
     * accounts first.
     */
    val shouldShowUserTokenInvalidatedDialogFlow: Flow<Boolean> = combine(
        preferences.isLoggedIn,
        preferences.shouldPromptOnLoggedOut,
        AuthManagerShouldShowUserTokenInvalidatedDialogFlowClosure(),
    )

    /**
     * Only changes after the call count: distinctUntilChanged keeps a repeated write such as true
     * then true from reaching the callback twice.
     */
    suspend fun onLogin(callback: suspend () -> Unit) =
        preferences.isLoggedIn
            .drop(1) // skip the current value
            .distinctUntilChanged()
            .collect(AuthManagerOnLoginClosure2(callback))

    suspend fun onLogout(callback: suspend () -> Unit) =
        preferences.isLoggedIn
            .drop(1) // skip the current value
            .distinctUntilChanged()
            .collect(AuthManagerOnLogoutClosure2(callback))

    @Deprecated("Use awaitLoggedInStatus")
    fun isLoggedIn(): Boolean = _isLoggedIn.value

    /**
     * Reads the stored flag once without re-checking accounts; an empty flow gives null, which
     * counts as logged out.
     */
    suspend fun awaitLoggedInStatus(): Boolean =
        preferences.isLoggedIn.firstOrNull() == true

    suspend fun login(
        activity: Activity,
        loginHint: String? = null,
        signupEnabled: Boolean = true,
    ) = try {
        // Refreshes the stored flag before the interactive flow, so a stale value does not linger
        // while the user is signing in.
        updateLoggedInStatus()
        val authResult = MSALWrapper.login(
            activity,
            getApplication(),
            config.scopes,
            loginHint ?: applicationPreferences.lastUsedUsername,
            MSALWrapper.defaultMsalLanguageCode,
            signupEnabled,
        )
        // Stored so a later login with no hint is prefilled with this username.
        applicationPreferences.lastUsedUsername = authResult.account.username
        updateLoggedInStatus()
        // Arms the session-ended prompt; logOut clears it, so only a logout that does not go
        // through logOut leaves it set.
        preferences.setShouldPromptOnLoggedOut(true)
        analytics.logMsalEvent(MsalAnalyticsEvent.LoginSuccess) {
            putBoolean("mfa", false)
        }
        LoginResult.Success(authResult.accessToken, authResult.account.username)
    } catch (ex: Exception) {
        (ex as? MsalException)?.also { msalException ->
            analytics.logMsalError(msalException, MsalAnalyticsSource.Login)
        }
        when {
            // Order matters: an exception matching several checks gets the first, e.g. a
            // locked-account code wins over a password-change message.
            isAccountLockedError(ex) -> LoginResult.AccountLocked(ex)
            isB2CPasswordChange(ex) -> LoginResult.B2CPasswordChange(ex)
            isCancellation(ex) -> LoginResult.Cancelled(ex)
            else -> LoginResult.Failure(ex)
        }
    }

    suspend fun editProfile(
        activity: Activity,
        loginHint: String?,
        policy: String?,
    ) = try {
        val authResult = MSALWrapper.editProfile(
            activity,
            getApplication(),
            getAccount(),
            config.scopes,
            loginHint,
            MSALWrapper.defaultMsalLanguageCode,
            policy,
        )
        applicationPreferences.lastUsedUsername = authResult.account.username
        // Forces a fresh token after the profile change; the token itself is discarded. Unlike
        // login, the stored logged-in flag is not refreshed here.
        authTokenManager.getToken(true)
        LoginResult.Success(authResult.accessToken, authResult.account.username)
    } catch (ex: Exception) {
        (ex as? MsalException)?.also { msalException ->
            analytics.logMsalError(msalException, MsalAnalyticsSource.EditProfile)
        }
        when {
            isAccountLockedError(ex) -> LoginResult.AccountLocked(ex)
            isB2CPasswordChange(ex) -> LoginResult.B2CPasswordChange(ex)
            isCancellation(ex) -> LoginResult.Cancelled(ex)
            else -> LoginResult.Failure(ex)
        }
    }


    /**
     * A silent token for the signed-in account; forceRefresh skips the cached token. Without an
     * account there is no token to get silently, which is thrown as NO_ACCOUNT_FOUND.
     */
    suspend fun getToken(forceRefresh: Boolean = false): String =
        authTokenManager.getToken(forceRefresh)
            ?: throw MsalUiRequiredException(MsalUiRequiredException.NO_ACCOUNT_FOUND, "No signed-in account")

    /**
     * Tries getToken up to count more times, waiting exponentially longer from
     * exponentialBackoffInterval ms between tries. A UI-required error is thrown at once, since
     * trying again silently cannot clear it.
     */
    suspend fun getTokenWithRetries(count: Int = 3, exponentialBackoffInterval: Long = 1000L): String =
        withRetry(count, exponentialBackoff(exponentialBackoffInterval), { _, e -> e !is MsalUiRequiredException }) {
            getToken()
        }

    // Waits for the token requests under way, and those that come meanwhile wait for it.
    suspend fun logOut() = authTokenManager.lock.withLock {
        // If removing an account throws, the remaining accounts stay, the error is logged and
        // rethrown, and neither stored flag is changed.
        try {
            val application = getApplication()
            val accounts = MSALWrapper.getAccounts(application)
            accounts.forEach {
                MSALWrapper.removeAccount(application, it)
            }
            // Cleared so this voluntary logout does not trigger the session-ended dialog.
            preferences.setShouldPromptOnLoggedOut(false)
            updateLoggedInStatus()
        } catch (ex: MsalException) {
            analytics.logMsalError(ex, MsalAnalyticsSource.Logout)
            throw ex
        }
    }

    // Removes all accounts without touching the stored logged-in state.
    suspend fun debugAutomaticLogout() {
        // Since the stored flag stays true, the next account check, such as a new isLoggedIn
        // collector, flips it to false while the prompt flag may still be set, so the
        // session-ended dialog can appear.
        val application = getApplication()
        val accounts = MSALWrapper.getAccounts(application)
        accounts.forEach {
            MSALWrapper.removeAccount(application, it)
        }
    }

    suspend fun signup(activity: Activity, signupToken: String?) = try {
        // A null signupToken throws NullPointerException at the !! below; that is caught as
        // SignupResult.Failure, and the finally block still runs.
        val authResult = MSALWrapper.signup(
            activity,
            getApplication(),
            config.scopes,
            signupToken!!,
            MSALWrapper.defaultMsalLanguageCode,
        )
        applicationPreferences.lastUsedUsername = authResult.account.username
        analytics.logMsalEvent(MsalAnalyticsEvent.LoginSuccess) {
            putString("source", MsalAnalyticsSource.Signup.labelValue)
        }
        SignupResult.Success(authResult.accessToken, authResult.account.username)
    } catch (ex: Exception) {
        (ex as? MsalException)?.also { msalException ->
            analytics.logMsalError(msalException, MsalAnalyticsSource.Signup)
        }
        when {
            isCancellation(ex) -> SignupResult.Cancelled(ex)
            else -> SignupResult.Failure(ex)
        }
    } finally {
        // Reload the account state whatever the outcome of the signup.
        forceReloadAccount()
    }

    suspend fun forceReloadAccount() {
        // Writing false first makes a still-present account show up as a change from false to
        // true, which distinctUntilChanged in onLogin would otherwise drop if the flag were
        // already true.
        preferences.setIsLoggedIn(false)
        updateLoggedInStatus()
    }

    suspend fun resetPassword(
        activity: Activity,
        loginHint: String?,
    ) = try {
        val authResult = MSALWrapper.resetPassword(
            activity,
            getApplication(),
            config.scopes,
            loginHint,
            MSALWrapper.defaultMsalLanguageCode,
        )
        applicationPreferences.lastUsedUsername = authResult.account.username
        // Unlike login, this does not arm the session-ended prompt.
        updateLoggedInStatus()
        analytics.logMsalEvent(MsalAnalyticsEvent.LoginSuccess) {
            putString("source", MsalAnalyticsSource.ResetPassword.labelValue)
        }
        ResetPasswordResult.Success(authResult.accessToken, authResult.account.username)
    } catch (ex: Exception) {
        (ex as? MsalException)?.also { msalException ->
            analytics.logMsalError(msalException, MsalAnalyticsSource.ResetPassword)
        }
        if (isCancellation(ex)) {
            ResetPasswordResult.Cancelled(ex)
        } else {
            ResetPasswordResult.Failure(ex)
        }
    }

    /**
     * Tries the first policy, then the second; returns null when no account matches either.
     */
    private suspend fun getAccount(): IAccount? {
        val accounts = MSALWrapper.getAccounts(getApplication())
        return MSALWrapper.getAccountByPolicy(accounts, "b2c_1a_signup_signin_reset")
            ?: MSALWrapper.getAccountByPolicy(accounts, "b2c_1a_signin_se")
    }

    private suspend fun getApplication(): IMultipleAccountPublicClientApplication =
        MSALWrapper.getApplication(context, config.configFileRes)

    /**
     * The flag is true only if an account matches one of the two policies in getAccount; accounts
     * under any other policy count as logged out.
     */
    private suspend fun updateLoggedInStatus() {
        val account = getAccount()
        preferences.setIsLoggedIn(account != null)
    }

    /**
     * Each isLoggedIn.first() runs the onStart account check, so the answer reflects the current
     * accounts: logged in gives false, otherwise the stored prompt flag decides.
     */
    suspend fun shouldShowUserTokenInvalidatedDialog(): Boolean {
        isLoggedIn.first()
        preferences.shouldPromptOnLoggedOut.first()

        if (isLoggedIn.first()) return false
        return preferences.shouldPromptOnLoggedOut.first()
    }

    /**
     * Clearing the prompt flag makes the dialog show once until login arms it again.
     */
    suspend fun onLoggedOutDialogHasBeenShown() =
        preferences.setShouldPromptOnLoggedOut(false)

    companion object {
        private const val B2C_PASSWORD_CHANGE = "AADB2C90118"
        private const val B2C_USER_CANCELLED = "AADB2C90091"
        private const val ERROR_ACCOUNT_LOCKED = "1003"
        private const val ERROR_UNKNOWN_ACCOUNT_STATUS = "1004"

        // Cancellation means coroutine cancellation, which uses this same exception type, or a
        // service error with the authorization_failed code or the B2C cancel code in its message.
        // Because the flows catch Exception, a cancelled coroutine becomes a Cancelled result
        // instead of propagating.
        fun isCancellation(ex: Throwable): Boolean =
            ex is CancellationException ||
                    (ex as? MsalServiceException)?.errorCode == "authorization_failed" ||
                    (ex as? MsalServiceException)?.message?.contains(B2C_USER_CANCELLED) == true

        // A non-MSAL throwable has a null error code, which is not in the set, so it gives false.
        fun isAccountLockedError(ex: Throwable): Boolean =
            (ex as? MsalException)?.errorCode in setOf(
                ERROR_ACCOUNT_LOCKED,
                ERROR_UNKNOWN_ACCOUNT_STATUS,
            )

        // Matches on the message of any throwable, not only MSAL exceptions.
        fun isB2CPasswordChange(ex: Throwable): Boolean =
            ex.message?.contains(B2C_PASSWORD_CHANGE) == true
    }
}
