/*
 * Gets access tokens silently from MSAL for the configured scopes and keeps the logged-in
 * preference in step with the outcome. getToken takes the shared lock, loads the application,
 * picks an account by policy and requests a token. If there is no account, it records logged out
 * and returns null; on success, it records logged in. A UI-required failure whose error code marks
 * the session as lost removes every MSAL account and sets the logged-out prompt before the
 * exception is rethrown.
 */
package se.sj.android.msal

import android.content.Context
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import com.microsoft.identity.client.exception.MsalUiRequiredException
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex
import se.sj.android.msal.analytics.MsalAnalytics
import se.sj.android.msal.analytics.MsalAnalyticsSource
import timber.log.Timber

@Singleton
class AuthTokenManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val config: MSALEnvironment,
    private val preferences: AuthManagerPreferences,
    private val analytics: MsalAnalytics
) {

    /**
     * Held by each token request and by AuthManager.logOut: an account removed while a silent
     * request was under way failed that request, which then took the session for lost, or was
     * saved again by it.
     */
    internal val lock = Mutex()

    suspend fun getToken(forceRefresh: Boolean = false): String? {
        // The lock is taken before try, so finally unlocks only a lock that is held. Mutex is not
        // reentrant, so nothing called inside may lock it again.
        lock.lock()
        try {
            val app = getApplication()
            val account = getAccount() ?: run {
                preferences.setIsLoggedIn(false)
                return null
            }
            val result = MSALWrapper.getToken(
                app,
                account,
                config.scopes,
                forceRefresh
            )
            preferences.setIsLoggedIn(true)
            return result.accessToken
        } catch (exception: MsalUiRequiredException) {
            Timber.e(exception, "Msal exception")
            analytics.logMsalError(exception, MsalAnalyticsSource.SilentRefresh)
            if (exception.shouldLogOut()) {
                // The session can't be recovered silently: drop all accounts and mark as logged out
                val app = getApplication()
                MSALWrapper.getAccounts(app).forEach {
                    MSALWrapper.removeAccount(app, it)
                }
                preferences.setShouldPromptOnLoggedOut(true)
                preferences.setIsLoggedIn(false)
            }
            // Rethrown in every case, even after the logout, so callers still see the failure.
            throw exception
        } finally {
            lock.unlock()
        }
    }

    private suspend fun getAccount(): IAccount? {
        val accounts = MSALWrapper.getAccounts(getApplication())
        // The reset policy is tried first, so its account wins when both exist. Null from both
        // makes getToken report logged out.
        return MSALWrapper.getAccountByPolicy(accounts, "b2c_1a_signup_signin_reset")
            ?: MSALWrapper.getAccountByPolicy(accounts, "b2c_1a_signin_se")
    }

    private suspend fun getApplication(): IMultipleAccountPublicClientApplication =
        MSALWrapper.getApplication(context, config.configFileRes)

    @Suppress("SpellCheckingInspection")
    private fun MsalException.shouldLogOut(): Boolean {
        // errorCode is upper-cased first, so for example invalid_grant also matches.
        return setOf(
            "INVALID_GRANT",
            "NO_TOKENS_FOUND",
            "NO_ACCOUNT_FOUND"
        ).contains(errorCode.uppercase())
    }
}
