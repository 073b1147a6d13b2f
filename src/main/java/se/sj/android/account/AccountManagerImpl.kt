/*
 * Keeps the signed-in customer for the app: it restores it from JSON in preferences at startup,
 * upgrading older saved formats, then holds it in memory, persists each change and publishes it
 * through a BehaviorSubject and a Flow. Changes go through the loggedInCustomer setter, which
 * picks the login path, the logout path or a plain state update, and then starts a customer
 * details fetch. Loyalty card data is checked by summary before any full fetch. Token refreshes
 * exchange an MSAL token for a session token and write it back into the customer.
 */
package se.sj.android.account

import android.content.Intent
import android.os.Bundle

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.consumeElements
import com.melsanor.apputils.common.concurrent.ensureMainThread
import com.melsanor.apputils.common.coroutines.exponentialBackoff
import com.melsanor.apputils.common.coroutines.withRetry
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.disposeAndNull
import com.melsanor.apputils.rxjava.util.emptyAction
import com.melsanor.apputils.rxjava.util.subscribeAndMakeHotTransformer
import com.melsanor.apputils.rxjava.util.suppressDispose
import com.microsoft.identity.client.exception.MsalException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.Exceptions
import io.reactivex.subjects.BehaviorSubject

import java.util.Collections
import java.util.WeakHashMap

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.rxCompletable

import org.json.JSONException
import org.json.JSONObject
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset

import se.sj.android.analytics.AnalyticsEntry
import se.sj.android.analytics.FirebaseAnalyticsHandler
import se.sj.android.api.ErrorUtils
import se.sj.android.api.ServerTimeCalculator
import se.sj.android.api.objects.AnonymousTokenInfo
import se.sj.android.api.objects.LoggedInTokenInfo
import se.sj.android.api.objects.SJAPICustomer
import se.sj.android.api.objects.SJAPILoyaltyCard
import se.sj.android.api.objects.SJAPILoyaltyCardSummary
import se.sj.android.api.objects.TokenSessionType
import se.sj.android.api.parameters.UserTokenParameter
import se.sj.android.api.services.CustomerApiService
import se.sj.android.api.services.SecurityApiService
import se.sj.android.core.ProductFlavor
import se.sj.android.extensions.SuspendExecute
import se.sj.android.flows.ICallback
import se.sj.android.login_migration.repository.MigrationRepository
import se.sj.android.msal.AuthManager
import se.sj.android.persistence.CompanyContractsMigrationHelper
import se.sj.android.persistence.DiscountsMigrationHelper
import se.sj.android.persistence.MigratableCompanyContract
import se.sj.android.persistence.MigratableDiscount
import se.sj.android.persistence.migrations.Migrate13
import se.sj.android.persistence.migrations.Migrate15
import se.sj.android.preferences.LoginPreferences
import se.sj.android.preferences.Preferences
import se.sj.android.profile.CustomerRefresh
import se.sj.android.purchase.UsableDiscount
import se.sj.android.repositories.CustomersRepository
import se.sj.android.repositories.DiscountsRepository
import se.sj.android.travelmode.TravelModeAccountManager
import se.sj.android.util.CommonErrorUtils
import se.sj.android.util.DateUtils
import se.sj.android.util.SecureStorage

import timber.log.Timber

@Singleton
class AccountManagerImpl @Inject constructor(
    private val secureStorage: SecureStorage,
    private val apiService: CustomerApiService,
    private val preferences: Preferences,
    private val loginPreferences: LoginPreferences,
    private val localBroadcastManager: LocalBroadcastManager,
    private val moshi: Moshi,
    private val customersRepository: CustomersRepository,
    private val discountsRepository: DiscountsRepository,
    private val securityApiService: SecurityApiService,
    private val loginMigrationRepository: MigrationRepository,
    private val firebaseAnalyticsHandler: FirebaseAnalyticsHandler,
    productFlavor: ProductFlavor,
    private val authManager: AuthManager,
) : AccountManager,
    DiscountsMigrationHelper,
    CompanyContractsMigrationHelper,
    Migrate13.Helper,
    Migrate15.Helper,
    CustomerRefresh,
    TravelModeAccountManager {

    /**
     * Written directly only in init and inside the setter; every other change goes through
     * loggedInCustomer.
     */
    private var storedLoggedInCustomer: LoggedInCustomer?
    private var customerDetailsDisposable: Disposable? = null

    /**
     * Set to true by each successful details fetch and cleared by invalidateCustomerDetails;
     * volatile so the main-thread write is visible on other threads.
     */
    @Volatile
    private var hasFreshDetails = false

    /**
     * Pending loyalty update handed to repeat callers of updateLoyaltyCard; handleLogin and
     * handleLogout null it so a new user never gets the previous user's chain.
     */
    private var updateLoyaltyCardCompletable: Completable? = null
    /**
     * Used only by loggedInStateUpdated, so the analytics status check runs without the caller
     * waiting for it.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO) + CoroutineName("account_manager_scope")
    /**
     * Backed by a WeakHashMap, so observers are held weakly and drop out once nothing else
     * references them; an observer that is not kept alive elsewhere stops receiving events.
     */
    private val customerDetailsObservers: MutableSet<CustomerDetailsObserver> =
        Collections.newSetFromMap<CustomerDetailsObserver>(WeakHashMap<CustomerDetailsObserver, Boolean>())

    /**
     * Filled by updateCustomerDetails while a request runs, and answered from that request's
     * success or error handler.
     */
    private val pendingCustomerDetailsCallbacks: MutableList<ICallback<LoggedInCustomer?>> = ArrayList()

    /**
     * A BehaviorSubject, so a late subscriber still receives the most recent event name and
     * Bundle.
     */
    public override val analyticsEventBus: BehaviorSubject<Pair<String?, Bundle?>?> = BehaviorSubject.create()

    /**
     * Cached results of updateFirebaseUserPropertyMigrationStatus; once either reaches Msal or
     * Complete, later calls return early.
     */
    private var lastKnownLoginAuthority: LoginAuthority = LoginAuthority.None
    private var lastKnownMigrationStatus: MigrationStatus = MigrationStatus.None
    /**
     * Starts with the customer restored in init and gets a new Optional from every
     * loggedInStateUpdated call, including an empty one after logout.
     */
    private val loggedInCustomerSubject: BehaviorSubject<Optional<LoggedInCustomer>>
    /**
     * In-memory copy of the counter kept in preferences, so the retry limit survives restarts.
     */
    private var numAutomaticLoginAttempts: Int

    /**
     * Built once in init; each collection subscribes to the subject and first receives the value
     * for the current customer.
     */
    private val loggedInAndPrioMembershipFlow: Flow<Boolean>

    init {
        this.storedLoggedInCustomer = readSavedCustomer(customersRepository, preferences, moshi)

        // After an app update with someone signed in, the saved JSON is rewritten; a negative
        // stored previous version skips this.
        val previousVersionCode = preferences.previousAppVersion
        if (loggedInCustomer != null && previousVersionCode >= 0 && previousVersionCode != productFlavor.versionCode) {
            // Customers saved by version code 108 or lower lose their stored session type, so
            // session reads null until it is set again.
            if (previousVersionCode <= 108) {
                // Assigned without the setter: its side effects need loggedInCustomerSubject, which is created below
                storedLoggedInCustomer = storedLoggedInCustomer!!.toBuilder().sessionType(null).build()
            }
            persist(loggedInCustomer)
        }

        // A logout-dialog flag left from an earlier run is cleared when nobody is signed in. This
        // call goes through ensureMainThread, so construction gets the same main-thread check.
        if (shouldShowUserTokenInvalidatedDialog()) {
            loginPreferences.shouldShowLogoutDialog = false
        }

        val initialCustomer = loggedInCustomer
        // Created after the version rewrite above, so its first value is the rewritten customer.
        loggedInCustomerSubject = BehaviorSubject.createDefault(
            Optional(initialCustomer),
        )

        numAutomaticLoginAttempts = automaticLoginAttempts

        // True only while a customer is present and hasLoyaltyCard() returns true; an empty
        // Optional maps to false.
        loggedInAndPrioMembershipFlow = loggedInCustomerSubject.asFlow()
            .map { optional -> optional.orNull()?.hasLoyaltyCard() == true }
    }

    public override suspend fun getMsalAuthToken(): String {
        return authManager.getToken()
    }

    override var loggedInCustomer: LoggedInCustomer?
        get() = storedLoggedInCustomer
        set(value) {
        // An equal value, compared with equals, is ignored with no persistence, events or fetch.
        if (loggedInCustomer == value) {
            return
        }

        // Dropping the old request means its handlers never apply details fetched for the previous
        // state; its queued callbacks stay in the list for the next request.
        customerDetailsDisposable = customerDetailsDisposable.disposeAndNull()

        // Captured before assignment to tell a fresh login apart. Example: null to A runs
        // handleLogin; A to A with a new token runs loggedInStateUpdated, and so does a direct
        // change from A to B.
        val customerId = this.customerId
        storedLoggedInCustomer = value

        if (value == null) {
            handleLogout()
        } else {
            if (customerId == null) {
                handleLogin(value)
            } else {
                loggedInStateUpdated()
            }
            // Runs after the login or update path, so the fetch uses the new customer id.
            updateCustomerDetails(null)
        }
    }

    override val session: TokenSessionType?
        get() = this.loggedInCustomer?.sessionType()

    override fun isLoggedIn(): Boolean = this.loggedInCustomer != null

    private val automaticLoginAttempts: Int
        get() {
            return preferences.getAutomaticLoginAttempts()
        }

    override val customerId: String?
        get() = this.loggedInCustomer?.customer()?.id

    override val loyaltyCardNumber: String?
        get() = this.loggedInCustomer?.loyaltyCardNumber()

    override val loyaltyCard: SJAPILoyaltyCard?
        get() = this.loggedInCustomer?.loyaltyCard()

    /**
     * -1 stands for "no card" and keeps the property non-null.
     */
    override val loyaltyBalance: Int
        get() = loyaltyCard?.balance ?: -1

    /**
     * Each change made through the setter reaches this method, which persists it, publishes it and
     * starts the analytics check.
     */
    private fun loggedInStateUpdated() {
        persist(loggedInCustomer)
        loggedInCustomerSubject.onNext(Optional(this.loggedInCustomer))
        coroutineScope.launch {
            updateFirebaseUserPropertyMigrationStatus()
        }
    }

    /**
     * Derives two analytics user properties. A jwtRefresh value means Msal login and Complete
     * migration. Otherwise the login is Sjapi, with status None when there is no email, Complete
     * when the repository reports the email migrated, and Incomplete otherwise. Values are the
     * lowercased enum names, for example login_authority=sjapi and
     * login_migration_status=incomplete.
     */
    override suspend fun updateFirebaseUserPropertyMigrationStatus() {
        try {
            val currentLoggedInCustomer = loggedInCustomer

            // Msal and Complete are final here: once seen, the properties are never recomputed,
            // not even after logout.
            if (lastKnownLoginAuthority == LoginAuthority.Msal || lastKnownMigrationStatus == MigrationStatus.Complete) {
                return
            }

            var migrationStatus: MigrationStatus
            var loginAuthority: LoginAuthority

            if (currentLoggedInCustomer == null) {
                migrationStatus = MigrationStatus.None
                loginAuthority = LoginAuthority.None
            } else {
                val tokenInfo = currentLoggedInCustomer.loggedInTokenInfo()
                if (tokenInfo?.jwtRefresh != null) {
                    migrationStatus = MigrationStatus.Complete
                    loginAuthority = LoginAuthority.Msal
                } else {
                    loginAuthority = LoginAuthority.Sjapi
                    val email = currentLoggedInCustomer.customerEmail()

                    migrationStatus = if (email == null) {
                        MigrationStatus.None
                    } else {
                        if (loginMigrationRepository.isEmailMigratedToMsal(email)) {
                            MigrationStatus.Complete
                        } else {
                            MigrationStatus.Incomplete
                        }
                    }
                }
            }

            lastKnownLoginAuthority = loginAuthority
            lastKnownMigrationStatus = migrationStatus

            firebaseAnalyticsHandler.setUserProperties(Pair("login_authority", loginAuthority.name.lowercase()))
            firebaseAnalyticsHandler.setUserProperties(Pair("login_migration_status", migrationStatus.name.lowercase()))
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    /**
     * sendBroadcastSync runs matching local receivers before returning, so login and logout
     * receivers run inside the setter call.
     */
    private fun sendBroadcast(action: String?) {
        localBroadcastManager.sendBroadcastSync(Intent(action))
    }

    /**
     * Compares the signed-in customer's name with the discount's consumerName. With nobody signed
     * in the result is false, and a null discount is compared as null.
     */
    override fun hasBoughtDiscount(discount: UsableDiscount?): Boolean {
        if (loggedInCustomer == null) {
            return false
        }

        val name = loggedInCustomer!!.customer().name
        return name == discount?.consumerName
    }

    /**
     * Stored in SecureStorage under KEY_USERNAME and KEY_PASSWORD; handleLogout passes nulls here
     * through the overload below.
     */
    override fun persistCredentials(username: String?, password: String?) {
        secureStorage[KEY_USERNAME] = username
        secureStorage[KEY_PASSWORD] = password
    }

    override fun persistCredentials(parameter: UserTokenParameter?) {
        this.persistCredentials(parameter?.username, parameter?.password)
    }

    /**
     * Allowed while multi-factor authentication is off and the counter is at most
     * MAX_NUM_AUTOMATIC_LOGIN_RETRIES. With the limit of 2, counts 0, 1 and 2 allow an attempt and
     * 3 does not.
     */
    override fun hasAutomaticLoginAttempts(): Boolean {
        return !loginPreferences.multiFactorAuthenticationEnabled && numAutomaticLoginAttempts <= MAX_NUM_AUTOMATIC_LOGIN_RETRIES
    }

    /**
     * From 0, three calls succeed (0 to 1, 1 to 2, 2 to 3) and the fourth returns false. This
     * matches hasAutomaticLoginAttempts turning false at 3.
     */
    override fun incrementAutomaticLoginAttempts(): Boolean {
        if (numAutomaticLoginAttempts > MAX_NUM_AUTOMATIC_LOGIN_RETRIES) {
            return false
        }

        numAutomaticLoginAttempts += 1
        persistAutomaticLoginAttempts()

        return true
    }

    /**
     * Also clears the logout-dialog flag, so onUserAutomaticallyLoggedOut must set that flag after
     * logOut, not before.
     */
    override fun resetAutomaticLoginAttempts() {
        loginPreferences.shouldShowLogoutDialog = false

        numAutomaticLoginAttempts = 0
        persistAutomaticLoginAttempts()
    }

    private fun persistAutomaticLoginAttempts() {
        preferences.setAutomaticLoginAttempts(numAutomaticLoginAttempts)
    }

    /**
     * Runs for a change from no customer to a customer, after the new value is stored.
     */
    private fun handleLogin(loggedInCustomer: LoggedInCustomer) {
        // Invalidate the cached loyalty card update, to ensure it is run for this user.
        updateLoyaltyCardCompletable = null

        preferences.setHasAddedTrainSubscriptions(false)

        loggedInStateUpdated()

        // With no card in the customer, the last update time is zeroed and an update starts at
        // once; otherwise the card counts as just refreshed. updateLoyaltyCard completes at once
        // when there is no card number.
        if (loggedInCustomer.loyaltyCard() == null) {
            preferences.setLastLoyaltyUpdate(0)
            updateLoyaltyCard(AnalyticsTrigger.Login)
                .subscribe(emptyAction()) { error -> Timber.e(error) }
        } else {
            preferences.setLastLoyaltyUpdate(DateUtils.currentTimeMillis())
        }

        sendBroadcast("se.sj.android.intent.action.USER_LOGGED_IN")

        resetAutomaticLoginAttempts()

        // Discounts refresh in the background; errors are only logged.
        discountsRepository.refresh
            .subscribe(emptyAction()) { error -> Timber.e(error) }
    }

    private fun handleLogout() {
        // Invalidate the cached loyalty card update, to ensure it is run for any user logging in after this.
        updateLoyaltyCardCompletable = null

        // The cast selects the UserTokenParameter overload, which forwards a null username and
        // password.
        persistCredentials(null as UserTokenParameter?)
        loggedInStateUpdated()

        sendBroadcast("se.sj.android.intent.action.USER_LOGGED_OUT")

        preferences.resetHumanyClientId()

        resetAutomaticLoginAttempts()
    }

    /**
     * Must run on the main thread. Clearing the customer first means handleLogout and its
     * broadcast happen before any server call. The session type comes from the captured customer
     * because the property is already null. The server logout runs first, then the MSAL logout.
     * With nobody signed in, an already completed Completable is returned.
     */
    override fun logOut(): Completable {
        ensureMainThread()

        val customerEntry = loggedInCustomer

        var logout: Completable? = null
        if (customerEntry != null) {
            loggedInCustomer = null
            preferences.setDiscountsMigrationJson(null)
            preferences.resetLastSeenNotifications()
            preferences.niiCommuteSettings = null

            logout = customersRepository.logOut(customerEntry.sessionType())
                .andThen(rxCompletable { authManager.logOut() })
                .compose(subscribeAndMakeHotTransformer<Any>())
        }
        if (logout == null) {
            logout = Completable.complete()
        }

        return logout
    }

    override fun hasLoyaltyCard(): Boolean {
        return this.loggedInCustomer?.hasLoyaltyCard() ?: false
    }

    /**
     * Only one fetch runs at a time: a call made while a request is in flight just queues its
     * callback, and that request answers it. With no customer, the callback gets null at once and
     * nothing is fetched. The lock guards the queue and the disposable; results arrive on the main
     * thread.
     */
    @Synchronized
    override fun updateCustomerDetails(callback: ICallback<LoggedInCustomer?>?) {
        if (this.loggedInCustomer == null) {
            callback?.onSuccess(null)

            return
        }

        // Queued before the in-flight check, so a caller joining a running request is still
        // answered.
        callback?.let { pendingCustomerDetailsCallbacks.add(it) }
        if (customerDetailsDisposable != null) {
            return
        }

        val customerId = loggedInCustomer!!.customer().id
        // doOnEvent clears the disposable before the success or error handler runs, so
        // isLoadingCustomerDetails is already false when observers are told.
        customerDetailsDisposable = apiService.getCustomerInformation(customerId, null)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnEvent { _, _ -> customerDetailsDisposable = null }
            .subscribe(
                { customer: SJAPICustomer? ->
                    hasFreshDetails = true
                    // Going through modifyLoggedInCustomer merges the fetched customer and also
                    // persists and publishes the result.
                    val modifier = modifier@{ loggedInCustomer: LoggedInCustomer ->
                        return@modifier loggedInCustomer.withCustomer(customer)
                    }
                    modifyLoggedInCustomer(modifier)
                    for (pending in pendingCustomerDetailsCallbacks.consumeElements()) {
                        pending.onSuccess(this.loggedInCustomer)
                    }

                    for (observer in customerDetailsObservers) {
                        observer.onLoadComplete()
                    }
                },
                { error: Throwable ->
                    Timber.w(error, "Failed to refresh customer")
                    for (pending in pendingCustomerDetailsCallbacks.consumeElements()) {
                        pending.onError(error)
                    }

                    for (observer in customerDetailsObservers) {
                        observer.onLoadFailed()
                    }
                },
            )
        // onLoadStarted is sent once the subscription exists; results come later through observeOn
        // on the main thread.
        for (observer in customerDetailsObservers) {
            observer.onLoadStarted()
        }
    }

    override fun updateTokenInfo(tokenInfo: LoggedInTokenInfo) {
        this.modifyLoggedInCustomer({ loggedInCustomer -> loggedInCustomer.withTokenInfo(tokenInfo) })
    }

    /**
     * Stores the modifier's result through the setter, so an equal result changes nothing and a
     * changed one also gets the setter's side effects. Returns true only when the new value
     * differs. With nobody signed in it returns false without calling modifier. Exceptions are
     * rethrown through Exceptions.propagate, which wraps checked ones in a RuntimeException.
     */
    override fun modifyLoggedInCustomer(modifier: (LoggedInCustomer) -> LoggedInCustomer): Boolean {
        try {
            val currentCustomer = loggedInCustomer ?: return false
            val modifiedCustomer = currentCustomer.let { modifier(it) }
            loggedInCustomer = modifiedCustomer

            // If the instance is unchanged - return false
            if (this.loggedInCustomer != currentCustomer) {
                // Else run stateUpdated to reload preferences etc.
                this.loggedInStateUpdated()
            }

            return this.loggedInCustomer != currentCustomer
        } catch (e: Exception) {
            throw Exceptions.propagate(e)
        }
    }

    /**
     * A caller arriving while an update is pending gets the cached chain. The chain fetches the
     * summary list and does a full card fetch only if the current card has no summary or its
     * summary is not in the list. An empty summary result completes without a full fetch. The
     * cache clears when a subscriber of the returned chain completes or fails.
     */
    override fun updateLoyaltyCard(analyticsTrigger: AnalyticsTrigger): Completable {
        // Return early if there is no loyalty card number
        if (loyaltyCardNumber == null) {
            return Completable.complete()
        }
        updateLoyaltyCardCompletable?.also {
            return it
        }

        val updateLoyaltyCardCompletable = updateLoyaltyCardSummary()
            .flatMapCompletable { loyaltyCardSummary ->
                if (loyaltyCard?.summary?.let { loyaltyCardSummary.contains(it) } == true) {
                    Completable.complete()
                } else {
                    fullLoyaltyCardUpdate(analyticsTrigger)
                }
            }
        this.updateLoyaltyCardCompletable = updateLoyaltyCardCompletable

        return updateLoyaltyCardCompletable
            .doOnComplete { this.updateLoyaltyCardCompletable = null }
            .doOnError { this.updateLoyaltyCardCompletable = null }
    }

    /**
     * Both ids must be present; updateLoyaltyCard's card-number check comes first. The timestamp
     * is saved on each summary response, even when no full fetch follows.
     */
    private fun updateLoyaltyCardSummary(): Maybe<List<SJAPILoyaltyCardSummary>> {
        val customerId = requireNotNull(customerId)
        val loyaltyCardNumber = requireNotNull(loyaltyCardNumber)

        return apiService.getLoyaltyCardSummary(customerId, loyaltyCardNumber)
            .doOnSuccess { preferences.setLastLoyaltyUpdate(DateUtils.currentTimeMillis()) }
    }

    /**
     * Logs the analytics event on subscribe and writes the fetched card into the customer on the
     * main thread. publish().refCount() shares one network call among concurrent subscribers.
     */
    private fun fullLoyaltyCardUpdate(analyticsTrigger: AnalyticsTrigger): Completable {
        val customerId = requireNotNull(customerId)
        val loyaltyCardNumber = requireNotNull(loyaltyCardNumber)

        return apiService.getLoyaltyCard(customerId, loyaltyCardNumber)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { logAnalyticsEvent(analyticsTrigger) }
            .doOnSuccess { loyaltyCard -> modifyLoggedInCustomer { loggedInCustomer -> loggedInCustomer.withLoyaltyCard(loyaltyCard) } }
            .toObservable()
            .publish()
            .refCount()
            .ignoreElements()
            .suppressDispose { Timber.e(it) }
    }

    @Synchronized
    override fun invalidateCustomerDetails() {
        hasFreshDetails = false
    }

    /**
     * True while a details request is in flight; cleared by doOnEvent or by disposal in the
     * setter.
     */
    override fun isLoadingCustomerDetails(): Boolean = customerDetailsDisposable != null

    /**
     * A new observer hears the current state at once: started while loading, complete when
     * customer data is present, failed otherwise, including when nobody is signed in.
     */
    @Synchronized
    override fun registerCustomerDetailsObserver(observer: CustomerDetailsObserver) {
        ensureMainThread()
        customerDetailsObservers.add(observer)
        if (isLoadingCustomerDetails()) {
            observer.onLoadStarted()
        } else if (loggedInCustomer?.customer() != null) {
            observer.onLoadComplete()
        } else {
            observer.onLoadFailed()
        }
    }

    @Synchronized
    override fun unregisterCustomerDetailsObserver(observer: CustomerDetailsObserver) {
        ensureMainThread()
        customerDetailsObservers.remove(observer)
    }

    /**
     * True only with nobody signed in and the flag set. onUserAutomaticallyLoggedOut sets the
     * flag; onLoggedOutDialogHasBeenShown and resetAutomaticLoginAttempts clear it.
     */
    @Synchronized
    override fun shouldShowUserTokenInvalidatedDialog(): Boolean {
        ensureMainThread()
        return loggedInCustomer == null && loginPreferences.shouldShowLogoutDialog
    }

    override fun onLoggedOutDialogHasBeenShown() {
        loginPreferences.shouldShowLogoutDialog = false
    }

    override fun hasActiveMsalAccount(): Boolean {
        return authManager.isLoggedIn()
    }

    override suspend fun logoutMsalAccount() {
        authManager.logOut()
    }

    override fun customerHasGotJwtRefreshTimestamp(): Boolean {
        val customer = loggedInCustomer ?: return false
        return customer.loggedInTokenInfo()?.jwtRefresh != null
    }

    /**
     * Ignored when nobody is signed in or there is no token info. Integer division truncates:
     * 1700000000500 ms is stored as 1700000000.
     */
    override fun setCustomerJwtRefresh(timeMillis: Long) {
        val customer = loggedInCustomer ?: return
        customer.loggedInTokenInfo()?.let {
            // jwtRefresh holds epoch seconds, as the token gives it and the refresh reads it.
            val tokenInfo = it.copy(jwtRefresh = timeMillis / 1000L)
            this.modifyLoggedInCustomer({ loggedInCustomer -> loggedInCustomer.withTokenInfo(tokenInfo) })
        }
    }

    override val customerJwtRefresh: Long?
        get() {
            val customer = loggedInCustomer ?: return null
            return customer.loggedInTokenInfo()?.jwtRefresh
        }

    /**
     * Gets an MSAL token, then an anonymous session cookie, then signs in with both to get a
     * session token. A missing MSAL token gives Result(null). Any exception becomes Error, and
     * MSAL exceptions are also logged to analytics.
     */
    private suspend fun getSessionTokenFromMSAL(): RefreshTokenResult {
        try {
            Timber.d("Fetching msal jwt token")

            val jwtToken = authManager.getTokenWithRetries()
            if (jwtToken == null) {
                Timber.d("Failed to get msal token")
                return RefreshTokenResult.Result(null)
            }

            Timber.d("Got jwt")

            Timber.d("Fetch anonymous cookie")
            val sessionCookie = securityApiService.createTokenSync()

            Timber.d("Fetching petra token")
            return RefreshTokenResult.Result(getSessionToken(jwtToken, sessionCookie))
        } catch (e: Exception) {
            if (e is MsalException) {
                firebaseAnalyticsHandler.log(AnalyticsEntry.MsalError(e, "silent_refresh"))
            }

            return RefreshTokenResult.Error(e)
        }
    }

    /**
     * Runs through withRetry with count 3, exponential backoff from 1000 ms and a predicate that
     * accepts every error. A failed HTTP response is converted, logged to analytics and thrown, so
     * it counts as a failure for the retry. A successful response may still carry a null body.
     */
    internal suspend fun getSessionToken(jwt: String, anonymousSessionCookie: AnonymousTokenInfo): LoggedInTokenInfo? {
        return withRetry(3, exponentialBackoff(1000L), { _, _ -> true }) {
            val call = securityApiService.signInUsingMSALTokenSync(jwt, anonymousSessionCookie)
            val response = with(SuspendExecute) { call.suspendCall() }

            if (response.isSuccessful) {
                response.body()
            } else {
                val error = securityApiService.convertToError(response)
                firebaseAnalyticsHandler.log(AnalyticsEntry.SJApiCreateTokenFromJwtError(error))
                throw error
            }
        }
    }

    /**
     * Uses the caller's count and backoff until a token with a loyalty card comes back. An Error
     * result rethrows its exception; a null result or a token without a card throws. Each of these
     * triggers another attempt, and when attempts run out the method returns null instead of
     * throwing.
     */
    override suspend fun pollSessionTokenForLoyaltyCard(
        count: Int,
        exponentialBackoff: suspend (Int, Throwable) -> Unit,
    ): LoggedInTokenInfo? {
        return try {
            withRetry(count, exponentialBackoff, { _, _ -> true }) {
                // The current UTC epoch second is passed as the expiry, so the refresh runs only
                // when the estimated server time is later than this second.
                val nowAsEpochSeconds = LocalDateTime.now(ZoneOffset.UTC).toEpochSecond(ZoneOffset.ofTotalSeconds(0))
                // Moved to the IO dispatcher because the refresh makes network calls.
                val result = withContext(Dispatchers.IO) {
                    refreshTokenFromMSAL(nowAsEpochSeconds)
                }

                when (result) {
                    is RefreshTokenResult.Error -> throw result.exception
                    is RefreshTokenResult.Result -> {
                        result.token?.takeIf { token -> token.hasLoyaltyCard() } ?: throw Exception("No token")
                    }
                    else -> throw Exception("No token")
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Refreshes only when the timestamp is before the estimated server time; otherwise, or on an
     * unexpected exception, it returns null. A new token is applied on the main dispatcher, the
     * thread the main-thread-checked state changes use. Error results are returned, not swallowed.
     */
    internal suspend fun refreshTokenFromMSAL(tokenExpiresTimestamp: Long?): RefreshTokenResult? {
        try {
            if (!hasTimestampExpired(tokenExpiresTimestamp)) {
                return null
            }
            Timber.d("Refreshing token")

            val refreshTokenResult = getSessionTokenFromMSAL()
            Timber.d("Got petra token")

            withContext(Dispatchers.Main) {
                if (refreshTokenResult is RefreshTokenResult.Result) {
                    refreshTokenResult.token?.let { updateTokenInfo(it) }
                }
            }

            Timber.d("Refresh completed")
            return refreshTokenResult
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }
    }

    /**
     * With no customer or no stored jwtRefresh the timestamp is null, and hasTimestampExpired then
     * blocks the refresh.
     */
    override suspend fun refreshTokenFromMSAL(): RefreshTokenResult? {
        return this.refreshTokenFromMSAL(
            this.loggedInCustomer?.loggedInTokenInfo()?.jwtRefresh,
        )
    }

    /**
     * A null timestamp never counts as expired. Otherwise the instant, placed in the
     * DateUtils.getSJZoneId zone, is compared with the estimated server time; equal times do not
     * count as expired.
     */
    private fun hasTimestampExpired(epochSecond: Long?): Boolean {
        val estimatedServerTime = ServerTimeCalculator.getEstimatedServerTime(preferences)

        return epochSecond?.let {
            Instant
                .ofEpochSecond(it)
                .atZone(DateUtils.getSJZoneId())
                .isBefore(estimatedServerTime)
        } ?: false
    }

    /**
     * logOut resets the login attempts, which clears shouldShowLogoutDialog, so the flag is set
     * afterwards to keep it. The Completable returned by logOut is not subscribed here.
     */
    override fun onUserAutomaticallyLoggedOut() {
        logOut()
        loginPreferences.shouldShowLogoutDialog = true
        sendBroadcast("se.sj.android.intent.action.USER_AUTO_LOGGED_OUT")
    }

    /**
     * distinctUntilChanged drops repeats, so token or detail updates for the same signed-in
     * customer do not emit true again.
     */
    override fun observeLoggedInState(): Observable<Boolean> {
        return observeLoggedInCustomer()
            .map { it is Optional.Present }
            .distinctUntilChanged()
    }

    /**
     * Returns the subject itself; each new subscriber first receives the current Optional.
     */
    override fun observeLoggedInCustomer(): Observable<Optional<LoggedInCustomer>> {
        return loggedInCustomerSubject
    }

    // region DiscountsMigrationHelper impl

    override fun getDiscountsToMigrate(): ImmutableList<MigratableDiscount>? {
            // Returns the list only when it parses, is non-empty and someone is signed in. In
            // every other case, parse errors included, the stored JSON is deleted so the migration
            // is not tried again.
            val json = preferences.getDiscountsMigrationJson() ?: return null
            var list: ImmutableList<MigratableDiscount>? = null
            try {
                list = moshi
                    .adapter<ImmutableList<MigratableDiscount>>(
                        Types.newParameterizedType(
                            ImmutableList::class.java,
                            MigratableDiscount::class.java,
                        ),
                    )
                    .fromJson(json)
            } catch (e: Exception) {
                ErrorUtils.logException(e)
            }
            return if (list != null && !list.isEmpty() && this.isLoggedIn()) {
                list
            } else {
                preferences.setDiscountsMigrationJson(null)
                null
            }
    }

    /**
     * Clears the JSON, so later calls to getDiscountsToMigrate return null.
     */
    override fun onDiscountsMigrated() {
        preferences.setDiscountsMigrationJson(null)
    }

    // endregion

    // region CompanyContractsMigrationHelper impl

    override fun getCompanyContractsToMigrate(): ImmutableList<MigratableCompanyContract>? {
            // Same rule as for discounts: the list is returned only when it parses, is non-empty
            // and someone is signed in; otherwise the stored JSON is deleted.
            val json = preferences.getCompanyContractsMigrationJson() ?: return null
            var list: ImmutableList<MigratableCompanyContract>? = null
            try {
                list = moshi.adapter<ImmutableList<MigratableCompanyContract>>(
                    Types.newParameterizedType(
                        ImmutableList::class.java,
                        MigratableCompanyContract::class.java,
                    ),
                )
                    .fromJson(json)
            } catch (e: Exception) {
                ErrorUtils.logException(e)
            }
            return if (list != null && !list.isEmpty() && this.isLoggedIn()) {
                list
            } else {
                preferences.setCompanyContractsMigrationJson(null)
                null
            }
    }

    override fun onCompanyContractsMigrated() {
        preferences.setCompanyContractsMigrationJson(null)
    }

    // endregion

    override fun invalidateLoyaltyCard(analyticsTrigger: AnalyticsTrigger) {
        // Zeroing the last update time marks the card as stale before the update starts.
        preferences.setLastLoyaltyUpdate(0)
        updateLoyaltyCard(analyticsTrigger)
            .subscribe(emptyAction()) { error -> Timber.e(error) }
    }

    /**
     * Saved with VERSION so readSavedCustomer knows which upgrades the JSON needs; a null customer
     * stores null.
     */
    private fun persist(customer: LoggedInCustomer?) {
        preferences.setAccountManagerStateJson(
            customer?.let { moshi.adapter(LoggedInCustomer::class.java).toJson(it) },
            VERSION,
        )
    }

    /**
     * For example, AnalyticsTrigger.Login emits loyalty_get_full_member with trigger=login.
     */
    private fun logAnalyticsEvent(trigger: AnalyticsTrigger) {
        val event = analyticsEventBus
        val param = Bundle().apply {
            putString("trigger", trigger.trigger)
        }
        event.onNext(Pair("loyalty_get_full_member", param))
    }

    fun refreshCustomerDetails() {
        this.updateCustomerDetails(null)
    }

    override fun isLoggedInAndHasPrioMembership(): Flow<Boolean> {
        return loggedInAndPrioMembershipFlow
    }

    /**
     * Each trigger string becomes the trigger parameter of the loyalty analytics event.
     */
    enum class AnalyticsTrigger(val trigger: String) {
        Login("login"),
        Update("application_update"),
        AccountPullToRefresh("account_tab_pull_to_refresh"),
        AccountTab("account_tab_entered"),
        JourneyUpdated("journey_updated"),
        DiscountPurchaseComplete("discount_purchase_complete"),
        PurchaseComplete("purchase_complete"),
    }

    companion object {
        const val KEY_USERNAME = "username"
        const val KEY_PASSWORD = "password"

        /**
         * Format version of the saved customer JSON; readSavedCustomer upgrades anything older.
         */
        private const val VERSION = 5L
        private const val MAX_NUM_AUTOMATIC_LOGIN_RETRIES = 2L

        /**
         * Versions below 2 return null and leave preferences untouched. Versions 2 to 4 are
         * upgraded and written back with VERSION; if the upgrade throws, the server session is
         * logged out and the saved JSON dropped. If the final JSON cannot be parsed, the server
         * session is also logged out and the result is null.
         */
        private fun readSavedCustomer(
            customersRepository: CustomersRepository,
            preferences: Preferences,
            moshi: Moshi,
        ): LoggedInCustomer? {
            var json = preferences.getAccountManagerStateJson()
            val version = preferences.getAccountManagerStateVersion()
            if (version < VERSION) {
                if (version < 2) {
                    return null
                }
                if (json != null) {
                    try {
                        json = upgrade(preferences, json, version)
                    } catch (e: JSONException) {
                        CommonErrorUtils.throwIfDebug(e)
                        val logoutCompletable = customersRepository.logOut(null).compose(subscribeAndMakeHotTransformer<Any>())
                        logoutCompletable.subscribe(emptyAction()) { error -> Timber.e(error) }
                        json = null
                    }
                }
                // Written even when json is null, so a failed upgrade is not attempted again.
                preferences.setAccountManagerStateJson(json, VERSION)
            }
            var state: LoggedInCustomer? = null
            if (json != null) {
                try {
                    state = moshi.adapter(LoggedInCustomer::class.java).fromJson(json)
                } catch (e: Exception) {
                    Timber.e(e, "Failed to read saved state")
                    val logoutCompletable = customersRepository.logOut(null).compose(subscribeAndMakeHotTransformer<Any>())
                    logoutCompletable.subscribe(emptyAction()) { error -> Timber.e(error) }
                }
            }
            return state
        }

        @Throws(JSONException::class)
        private fun upgrade(preferences: Preferences, json: String, version: Long): String? {
            if (version < 2) {
                return null
            }
            val root = JSONObject(json)
            if (version < 3) {
                try {
                    // Removed from the customer JSON and kept as separate migration JSON, which
                    // getDiscountsToMigrate reads later.
                    val discounts = root.remove("discounts")
                    if (discounts is JSONObject) {
                        preferences.setDiscountsMigrationJson(discounts.getJSONArray("discounts").toString())
                    }
                } catch (e: JSONException) {
                    ErrorUtils.logException(e)
                }
            }
            if (version < 4) {
                try {
                    val companyContracts = root.remove("companyContracts")
                    if (companyContracts is JSONObject) {
                        preferences.setCompanyContractsMigrationJson(companyContracts.getJSONArray("companyContracts").toString())
                    }
                } catch (e: JSONException) {
                    ErrorUtils.logException(e)
                }
            }
            if (version < 5) {
                try {
                    // A document without a loyaltyCard object makes getJSONObject throw; the error
                    // is logged and the rest of the document stays unchanged.
                    root.getJSONObject("loyaltyCard")
                        .put("status", "UNKNOWN")
                } catch (e: JSONException) {
                    ErrorUtils.logException(e)
                }
            }
            return root.toString()
        }
    }
}
