/*
 * Intercepts OkHttp requests to the API or web host, adds a session cookie and a language header,
 * and passes the Date header of successful API responses to ServerTimeCalculator. Cookies come
 * from getTokenSync, which hands concurrent callers one shared TokenAccessor. One thread works out
 * the token while the others wait on its latch. The accessor is dropped once it finishes, so the
 * next request works the token out again. Account changes run through EnsureMainThreadScheduler
 * and are awaited. clearAccessTokens forgets only the cached anonymous session.
 */
package se.sj.android.api

import com.melsanor.apputils.common.collect.ImmutableSet
import com.melsanor.apputils.common.concurrent.ensureNotMainThread
import com.melsanor.apputils.common.util.LocaleHelper
import com.melsanor.apputils.common.util.getValue
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import se.sj.android.account.AccountManager
import se.sj.android.account.LoggedInCustomer
import se.sj.android.account.ad.AdSessionFacade
import se.sj.android.api.objects.TokenSessionType
import se.sj.android.api.parameters.UserTokenParameter
import se.sj.android.api.services.SecurityApiService
import se.sj.android.extensions.observeOnIO
import se.sj.android.preferences.Preferences
import se.sj.android.util.Flavor
import se.sj.android.util.SecureStorage
import timber.log.Timber

@Singleton
class SJApiInterceptorImpl @Inject constructor(
    accountManager: Lazy<AccountManager>,
    private val secureStorage: SecureStorage,
    securityService: Lazy<SecurityApiService>,
    environment: Environment,
    private val preferences: Preferences,
    private val localeHelper: LocaleHelper,
) : SJApiInterceptor {
    var counter: Int = 0
    private val accountManager: AccountManager by accountManager
    private val securityService: SecurityApiService by securityService
    /**
     * Guards creating and clearing tokenAccessor, so callers that overlap share one accessor
     * instead of each starting its own login.
     */
    private val lock = Any()
    private val sjApiUrl = environment.sjApiUrl
    private val sjApiHost = sjApiUrl.host
    private val sjWebHost = environment.webUrl.host
    /**
     * Each entry is resolved against the API base URL, so the set holds full encoded paths that
     * can be compared directly with request.url.encodedPath.
     */
    private val tokenlessEndpoints = run {
        val builder = ImmutableSet.builder<String>(TOKENLESS_ENDPOINTS.size)
        for (endpoint in TOKENLESS_ENDPOINTS) {
            val url = sjApiUrl.resolve(endpoint)!!
            url.encodedPath?.let { builder.add(it) }
        }
        builder.build()
    }

    @Volatile
    private var session: TokenSessionType? = null

    @Volatile
    private var tokenAccessor: TokenAccessor? = null
    /**
     * Starts true and is set false by the first token fetch, so the current-token upgrade is tried
     * at most once for the life of this singleton.
     */
    private var userTokenNeedsVerification = true

    /**
     * Runs the blocking fetch on the IO scheduler, because TokenAccessor refuses to run on the
     * main thread.
     */
    override fun getToken(): Single<TokenSessionType> = Single.fromCallable { getTokenSync() }.subscribeOn(Schedulers.io()).observeOnIO()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (shouldProcess(request)) {
            request = setup(request)
        }
        val response = chain.proceed(request)
        // Server time is fed only from successful API-host responses that carry a Date header. The
        // currenttoken endpoint is flagged as known to be uncached.
        if (response.isSuccessful &&
            shouldFeedIntoServerTimeCalculation(request) &&
            response.header("Date") != null
        ) {
            Timber.d("Potentially updating server time, time from response is %s for URL %s", response.header("Date"), request.url)
            ServerTimeCalculator.updateServerTime(response, isKnownUncached(request), preferences)
        }
        return response
    }

    private fun shouldProcess(request: Request): Boolean {
        val host = request.url.host
        return host == sjApiHost || host == sjWebHost
    }

    private fun shouldFeedIntoServerTimeCalculation(request: Request): Boolean {
        // Paths containing /external/ are left out even on the API host.
        return request.url.host == sjApiHost && !request.url.toString().contains("/external/")
    }

    private fun isKnownUncached(request: Request): Boolean {
        return request.url.toString().endsWith("/rest/security/currenttoken")
    }

    private fun setup(request: Request): Request {
        val isMsalRefresh = request.url.toString().contains(MSAL_SESSION_REFRESH_ENDPOINT)
        val builder = request.newBuilder()
        // A cookie is added only when three things hold: the request is not an MSAL session
        // refresh, its path is not tokenless, and it has no non-empty Cookie header yet. That
        // keeps existing cookies and avoids asking for a token on the token endpoint itself.
        val needsCookieHeader = !isMsalRefresh &&
            request.requiresApiToken() &&
            request.header("Cookie").isNullOrEmpty()
        if (needsCookieHeader) {
            if (Flavor.isMvk) {
                // If the AD session has no cookie, the request goes out without one.
                AdSessionFacade.getSession(preferences).cookie?.let { cookie ->
                    builder.header("Cookie", cookie)
                }
            } else {
                // Blocks the OkHttp thread until a token is available, or fails after the
                // accessor's error or timeout.
                builder.header("Cookie", getTokenSync().asCookieString)
            }
        }
        // A language header the caller already set is kept.
        if (request.header(LANGUAGE_HEADER_NAME) == null) {
            builder.header(LANGUAGE_HEADER_NAME, localeHelper.pickedLocale.language)
        }
        return builder.build()
    }

    private fun getTokenSync(): TokenSessionType {
        val accessor = synchronized(lock) {
            tokenAccessor ?: TokenAccessor().also { tokenAccessor = it }
        }
        return accessor.blockingGet()
    }

    private fun Request.requiresApiToken(): Boolean {
        return !tokenlessEndpoints.contains(url.encodedPath)
    }

    @Throws(Exception::class)
    private fun getOrCreateSessionToken(): TokenSessionType {
        // Reuses the cached anonymous session. Otherwise it creates one and caches it until
        // clearAccessTokens.
        return session ?: securityService.createTokenSync().sessionType.also { session = it }
    }

    @Throws(Exception::class)
    private fun upgrade(session: TokenSessionType): TokenSessionType? {
        return try {
            securityService.getCurrentTokenSync(session).run {
                updateAccountManager(SJApiInterceptorImplUpgradeLambdaInlinedUpdateCustomerClosure9x1(this))
                updateAccountManager(SJApiInterceptorImplUpgradeClosure1x2)
                sessionType
            }
        } catch (e: ApiException) {
            // An invalid session token isn't an exception, we will deal with it the usual way
            if (ErrorUtils.isInvalidTokenError(e)) {
                null
            } else {
                throw e
            }
        }
    }

    private fun tryLoggingInUsingStoredCredentials(): TokenSessionType {
        // Throws UserTokenInvalidatedException when credentials are missing or no automatic
        // attempts remain. Before throwing, it marks the user as automatically logged out and logs
        // the exception.
        return createUserTokenParameter()?.let { tryLoggingInUsingStoredCredentials(it) }
            ?: throw ErrorUtils.UserTokenInvalidatedException().also { exception ->
                updateAccountManager { it.onUserAutomaticallyLoggedOut() }
                ErrorUtils.logException(exception)
            }
    }

    private fun tryLoggingInUsingStoredCredentials(userTokenParameter: UserTokenParameter): TokenSessionType? {
        // With no automatic attempts left this returns null without contacting the server. On
        // success the customer is updated from the response and the attempt counter is reset. On
        // an authentication error the user is logged out, the counter is incremented, and
        // UserTokenInvalidatedException is thrown.
        if (accountManager.hasAutomaticLoginAttempts()) {
            val session = getOrCreateSessionToken()
            return try {
                securityService.createUserTokenSync(session, userTokenParameter)
                    .also { info ->
                        updateCustomer { it.toBuilder().use(info).build() }
                        updateAccountManager { it.resetAutomaticLoginAttempts() }
                    }.sessionType
            } catch (e: ApiException) {
                Timber.e(e, "Failed to create user token")
                if (ErrorUtils.hasAuthenticationError(e)) {
                    throw ErrorUtils.UserTokenInvalidatedException().also { exception ->
                        updateAccountManager { it.onUserAutomaticallyLoggedOut() }
                        updateAccountManager { it.incrementAutomaticLoginAttempts() }
                        ErrorUtils.logException(exception)
                    }
                } else {
                    throw e
                }
            }
        }
        return null
    }

    private fun updateAccountManager(updater: (AccountManager) -> Unit) {
        // Subscribes on EnsureMainThreadScheduler and blocks the calling thread until the updater
        // has run.
        Completable.fromRunnable { updater(accountManager) }
            .subscribeOn(EnsureMainThreadScheduler)
            .blockingAwait()
    }

    private fun updateCustomer(updater: (LoggedInCustomer) -> LoggedInCustomer) =
        updateAccountManager(SJApiInterceptorImplUpdateCustomerClosure(updater))

    private fun createUserTokenParameter(): UserTokenParameter? {
        // Returns null if either the username or the password is missing.
        val username = secureStorage.get("username") ?: return null
        val password = secureStorage.get("password") ?: return null
        return UserTokenParameter(username, password)
    }

    override fun clearAccessTokens() {
        // The logged-in path reads accountManager.session, so this affects only anonymous tokens.
        session = null
    }

    /**
     * A single-use latch. Its count of 1 drops to 0 once a result or an error is stored, and after
     * that every blockingGet returns the same outcome.
     */
    private inner class TokenAccessor : CountDownLatch(1) {
        private var error: Throwable? = null
        private var token: TokenSessionType? = null
        private var lock = ReentrantLock()

        private fun start() {
            ensureNotMainThread()
            // Only the thread that gets this lock computes the token. The others return at once
            // and wait on the latch in blockingGet.
            if (!lock.tryLock()) return
            try {
                // For a logged-in user with a JWT refresh timestamp, the account's session is used
                // as it is. Otherwise it is verified once through upgrade, and if it is missing or
                // invalid, a login with stored credentials is tried.
                token = if (accountManager.isLoggedIn()) {
                    clearAccessTokens()
                    var session: TokenSessionType? = accountManager.session
                    if (accountManager.customerHasGotJwtRefreshTimestamp()) {
                        // The customer has a JWT refresh timestamp,
                        // no need to verify/update the token from the endpoint
                        userTokenNeedsVerification = false
                    } else {
                        if (userTokenNeedsVerification && session != null) {
                            session = upgrade(session)
                            userTokenNeedsVerification = false
                        }
                        if (session == null) {
                            session = tryLoggingInUsingStoredCredentials()
                        }
                    }
                    session
                } else {
                    // An anonymous user gets the cached or newly created anonymous session.
                    userTokenNeedsVerification = false
                    getOrCreateSessionToken()
                }
            } catch (e: Throwable) {
                // The error is kept and rethrown to every waiting caller.
                error = e
            }
            // Counts down before detaching, so waiters see the result. Clearing tokenAccessor
            // afterwards makes the next getTokenSync build a fresh accessor.
            countDown()
            synchronized(lock) {
                require(tokenAccessor === this)
                tokenAccessor = null
            }
        }

        fun blockingGet(): TokenSessionType {
            // A non-zero count means no result yet. Waiting is capped at five minutes.
            if (count != 0L) {
                start()
                await(5, TimeUnit.MINUTES)
            }
            error?.let { throw it }
            // A null token means either a timeout or a logged-in path that ended without a
            // session.
            return token ?: throw IOException("No token received after timeout reached")
        }
    }

    companion object {
        private const val LANGUAGE_HEADER_NAME = "X-api.sj.se-language"
        private val TOKENLESS_ENDPOINTS = ImmutableSet.of(
            "security/token"
        )
        /**
         * Matched as a substring anywhere in the request URL.
         */
        private const val MSAL_SESSION_REFRESH_ENDPOINT = "security/sessions"
    }
}
