/*
 * An OkHttp interceptor that, while a logged-in customer holds a refresh token, runs a session
 * token refresh before each request to the configured API or web host, then forwards the request.
 * Requests whose URL contains a session endpoint path pass straight through. A logged-in customer
 * whose token info lacks a refresh token is logged out on the main dispatcher instead. Refresh
 * errors and exceptions are only logged and never stop the request.
 */
package se.sj.android.api

import com.melsanor.apputils.common.util.getValue
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import se.sj.android.account.AccountManager
import se.sj.android.account.RefreshTokenResult
import timber.log.Timber

@Singleton
class SessionTokenInterceptorImpl @Inject constructor(
    accountManager: Lazy<AccountManager>,
    environment: Environment,
) : SessionTokenInterceptor {

    /**
     * Monitor shared by every call on this singleton, so concurrent requests run their refreshes
     * one at a time.
     */
    private val lock = Any()

    private val accountManager by accountManager

    /**
     * Matched as substrings of the whole URL string; a match means the request is never preceded
     * by a refresh.
     */
    private val mSessionEndpoint = listOf(
        "/security/sessions",
        "security/currenttoken",
        "security/usertoken",
        "security/token",
    )
    private val sjApiUrl: HttpUrl = environment.sjApiUrl
    private val sjApiHost = sjApiUrl.host
    private val sjWebHost = environment.webUrl.host

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return if (request.shouldRefreshSessionToken()) {
            interceptRequestWithSessionRefresh(chain)
        } else chain.proceed(request)
    }

    private fun Request.shouldRefreshSessionToken(): Boolean {
        val customer = accountManager.loggedInCustomer
        val token = customer?.loggedInTokenInfo()
        // Without a refresh token the session cannot be refreshed, so the customer is logged out
        if (customer != null && token != null && token.jwtRefresh == null) {
            // Blocks the OkHttp calling thread until logOut completes on the main dispatcher.
            runBlocking {
                withContext(Dispatchers.Main) {
                    accountManager.logOut()
                }
            }
            return false
        }
        // Read again after the logout check; null here also covers having no logged-in customer.
        val refresh = accountManager.loggedInCustomer?.loggedInTokenInfo()?.jwtRefresh
        if (refresh != null) {
            // For example, a URL ending in "/security/token/x" contains "security/token", so no
            // refresh is run.
            if (mSessionEndpoint.any {
                    url.toString().contains(it)
                }
            ) {
                Timber.d("Session token request")
                return false
            }
            val host = url.host
            // Requests to any other host proceed without a refresh.
            if (host == sjApiHost || host == sjWebHost) {
                return true
            }
        }
        return false
    }

    private fun interceptRequestWithSessionRefresh(chain: Interceptor.Chain): Response {
        val request = chain.request()
        synchronized(lock) {
            try {
                runBlocking {
                    when (val refreshSessionTokenResult = accountManager.refreshTokenFromMSAL()) {
                        is RefreshTokenResult.Error -> {
                            Timber.d("Refresh token error ")
                        }
                        is RefreshTokenResult.Result -> {
                            refreshSessionTokenResult.token?.let {
                                Timber.d("Refreshed token $refreshSessionTokenResult")
                            } ?: Timber.d("No refreshed token")
                        }
                        else -> {}
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        return chain.proceed(request)
    }
}
