/*
 * Keeps the signed-in customer in a state flow, fetched from the customer API and saved as JSON in
 * the app cache directory, with that file used as a fallback when the network call fails. A job
 * started at construction watches the auth manager's login flag. Logging in forces a network
 * fetch, publishes the customer, sets Crashlytics details and resets the membership timestamp.
 * Logging out clears preferences, the published customer and both cache files. The full membership
 * flow is built from the customer flow, reacts only when the membership part changes, and replays
 * its latest value to new collectors; the functions at the end map API types into model types.
 */
package se.sj.android.profile.repository

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import se.sj.android.fagus.api.customer.ApiFullCustomerMembership
import se.sj.android.fagus.api.customer.ApiSessionCustomer
import se.sj.android.fagus.api.customer.CustomerApi
import se.sj.android.fagus.common.LoggedInPassengerPreferences
import se.sj.android.fagus.common.di.ApplicationCoroutineScope
import se.sj.android.msal.AuthManager
import timber.log.Timber
import se.sj.android.fagus.api.customer.ApiContract
import se.sj.android.fagus.api.customer.ApiMembershipYear
import se.sj.android.fagus.api.customer.ApiPointTransaction
import se.sj.android.fagus.api.customer.ApiSessionMembership
import se.sj.android.fagus.mapping.shared.asPassengerCategory
import se.sj.android.fagus.model.customer.CorporateAgreement

/**
 * A Hilt singleton, so every injection point shares one customer flow, one login-monitoring job
 * and one pair of cache files.
 */
@Singleton
class CustomerRepository @Inject constructor(
    private val loggedInPreferences: LoggedInPassengerPreferences,
    internal val customerApi: CustomerApi,
    private val authManager: AuthManager,
    @ApplicationContext private val context: Context,
    @ApplicationCoroutineScope private val externalScope: CoroutineScope,
    private val json: Json
) {

    /**
     * Kept so monitorLoggedInStatus can cancel an earlier collector before starting a new one,
     * which keeps the count of active collectors to one.
     */
    private var monitorLoggedInStatusJob: Job? = null
    /**
     * Both files sit under cacheDir, where they may be missing at any time; the readers below
     * catch the missing-file error and return null.
     */
    private val fullMembershipCacheFile = File(context.cacheDir, "full_membership.json")
    private val sessionCustomerCacheFile = File(context.cacheDir, "session_customer.json")

    // Single source of truth for the customer
    private var _customer = MutableStateFlow<SessionCustomer?>(null)
    /**
     * A read-only view; only this class writes the value, through _customer.update.
     */
    val customer = _customer.asStateFlow()

    // Used to update the full membership flow, paired with a force flag
    internal val updateCustomerTimestamp = MutableStateFlow(LocalDateTime.now() to false)

    /**
     * One shared flow is built with the repository, so every read returns the same instance. It
     * replays the latest membership, so a screen that starts collecting later gets it at once.
     */
    val fullCustomerMembership = _customer
            .distinctUntilChangedBy { it?.membership } // Ignore customer updates from other API-calls without membership changes
            .transformLatest(CustomerRepositoryGetFullCustomerMembershipInlinedFlatMapLatestClosure(this))
            .shareIn(externalScope, SharingStarted.Lazily, replay = 1)

    /**
     * The init block runs after the property initializers above, so the cache files and flows
     * already exist when the collector first calls handleLoggedInStatus.
     */
    init {
        monitorLoggedInStatus()
    }

    /**
     * The coroutine is launched in the application scope, so it keeps collecting after any single
     * screen has gone.
     */
    private fun monitorLoggedInStatus() {
        monitorLoggedInStatusJob?.cancel()
        monitorLoggedInStatusJob = externalScope.launch {
            authManager.isLoggedIn
                .onEach(CustomerRepositoryMonitorLoggedInStatusClosure1x1(this@CustomerRepository))
                .collect()
        }
    }

    internal suspend fun handleLoggedInStatus(isLoggedIn: Boolean) {
        when (isLoggedIn) {
            true -> {
                // forceNetworkFetch = true skips the in-memory value, so a fresh login never
                // reuses the previous user's customer; if the API fails, this may return the
                // cached file's customer or null.
                val customer = getLoggedInCustomer(forceNetworkFetch = true)
                _customer.update { customer }

                if (customer != null) {
                    // Init crashlytics
                    CrashlyticsHelper.updateFirebaseCustomer(sessionCustomer = customer)
                }

                // Runs after the customer has been published; it sets a new timestamp with force =
                // false.
                updateFullMembership()
            }
            false -> {
                // The login-related state is cleared before the flow is set to null.
                CrashlyticsHelper.clearFirebaseCustomer()
                loggedInPreferences.clearLoggedInPreferences()
                _customer.update { null }

                // Clear memberships
                try {
                    // File.delete returns false rather than throwing when the file is absent; the
                    // empty catch only swallows exceptions that are actually thrown, such as
                    // security errors.
                    fullMembershipCacheFile.delete()
                } catch (e: Exception) {
                }
                try {
                    sessionCustomerCacheFile.delete()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Returns the in-memory customer when one exists and forceNetworkFetch is false. Otherwise it
     * fetches, caches and publishes a new one. For example, a second call without force makes no
     * network request.
     */
    suspend fun getLoggedInCustomer(forceNetworkFetch: Boolean = false): SessionCustomer? {
        if (_customer.value != null && !forceNetworkFetch) {
            return _customer.value
        }

        return try {
            val sessionCustomer = customerApi.getCustomer().customer

            // The raw API object is cached before mapping, so the fallback path can rebuild the
            // model with the same asCustomer mapping.
            sessionCustomer.saveInCache()

            val customer = sessionCustomer.asCustomer()
            _customer.update { customer }

            customer
        } catch (exception: Exception) {
            // Cancellation is rethrown so that a cancelled coroutine stops instead of falling
            // through to the cache fallback.
            if (exception is CancellationException) {
                throw exception
            } else {
                Timber.e(exception)
            }
            // If the cache is missing or unreadable this is null, and publishing it clears any
            // customer held in memory.
            val customer = readCachedSessionCustomer()?.asCustomer()
            _customer.update { customer }

            customer
        }
    }

    /**
     * Recomposes the caller whenever the customer flow emits a new value.
     */
    @Composable
    fun getLoggedInCustomerAsState() = _customer.collectAsState()

    /**
     * Unlike getLoggedInCustomer, this drops non-cancellation failures silently, so the flow and
     * the cache keep their last values.
     */
    suspend fun updateLoggedInCustomer() {
        try {
            val sessionCustomer = customerApi.getCustomer().customer

            sessionCustomer.saveInCache()

            val customer = sessionCustomer.asCustomer()
            _customer.update { customer }
        } catch (exception: Exception) {
            if (exception is CancellationException) {
                throw exception
            }
        }
    }

    /**
     * A synchronous snapshot that is null until a fetch or the cache fallback has published a
     * customer.
     */
    fun getCachedCustomer() = _customer.value

    suspend fun pointsPostRegistration(ticketNumber: String) = customerApi.pointsPostRegistration(ticketNumber)

    /**
     * Updates the full membership flow with a new timestamp and the given force flag
     */
    fun updateFullMembership(force: Boolean = false) {
        // LocalDateTime.now() makes each pair differ, so the StateFlow emits even when force
        // repeats; two calls that read the same clock value with the same flag would produce equal
        // pairs, and the second would not emit.
        updateCustomerTimestamp.update {
            LocalDateTime.now() to force
        }
    }

    /**
     * Read membership details from cache that is stored as a Json string.
     *
     * @return [ApiFullCustomerMembership] or null if no cached value.
     */
    internal suspend fun readCachedFullMembership(): ApiFullCustomerMembership? {
        // A missing file throws FileNotFoundException, which is recorded to Crashlytics and turned
        // into null, the same as malformed JSON.
        return try {
            withContext(Dispatchers.IO) {
                val membershipCache = FileReader(fullMembershipCacheFile).use { it.readText() }
                Json.decodeFromString<ApiFullCustomerMembership?>(membershipCache)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    /**
     * Save this full customer membership to a cache file as a Json string.
     */
    internal suspend fun ApiFullCustomerMembership.saveInCache() {
        // Encoding happens before the switch to IO. FileWriter truncates the file, so the previous
        // content is replaced in full.
        val jsonString = json.encodeToString(this)
        withContext(Dispatchers.IO) {
            FileWriter(fullMembershipCacheFile).use { it.write(jsonString) }
        }
    }

    /**
     * Read session customer details from cache that is stored as a Json string.
     *
     * @return [ApiSessionCustomer] or null if no cached value.
     */
    private suspend fun readCachedSessionCustomer(): ApiSessionCustomer? {
        return try {
            withContext(Dispatchers.IO) {
                val customerCache = FileReader(sessionCustomerCacheFile).use { it.readText() }
                Json.decodeFromString<ApiSessionCustomer?>(customerCache)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    /**
     * Save this session customer to a cache file.
     */
    internal suspend fun ApiSessionCustomer.saveInCache() {
        // Same pattern as the membership cache: encode first, then overwrite the file on the IO
        // dispatcher.
        val jsonString = json.encodeToString(this)
        withContext(Dispatchers.IO) {
            FileWriter(sessionCustomerCacheFile).use {
                it.write(jsonString)
            }
        }
    }

    /**
     * The date range goes straight to the API, and each returned transaction is mapped one by one.
     */
    suspend fun getPointTransactions(startDate: LocalDate, endDate: LocalDate): List<PointTransaction> =
        customerApi.getPointTransactions(startDate, endDate).transactions.map { it.asPointTransaction() }
}

private const val sessionCustomerCacheFileName = "session_customer.json"
private const val fullMembershipCacheFileName = "full_membership.json"

/**
 * The photo lives under filesDir/userdata/<customerId>/photo, so each customer has a separate
 * path; handleLoggedInStatus does not delete it on logout.
 */
fun SessionCustomer.getProfilePictureFile(filesDir: File) = File(filesDir, "userdata/$customerId/photo")
fun SessionCustomer.hasProfilePicture(filesDir: File) = getProfilePictureFile(filesDir).exists()

/**
 * The name becomes a Pair of first and last name, and each point expiration keeps only the date
 * part of validityEnd.
 */
internal fun ApiFullCustomerMembership.asFullCustomerMembership() =
    FullCustomerMembership(
        loyaltyCardNumber = loyaltyCardNumber,
        active = active,
        memberSince = membershipSince,
        membershipYear = membershipYear.asMembershipYear(),
        name = firstName to lastName,
        prioLevel = PrioLevel.safeValueOf(prioLevel),
        pointBalance = pointBalance,
        prioLevelPoints = prioLevelPoints,
        pointsToNextLevel = pointsToNextLevel,
        pinCode = pinCode,
        prioBarcode = prioBarcode,
        hasMastercard = mastercard,
        pointExpirations = pointExpirations.map { PointExpiration(it.points, it.validityEnd.toLocalDate()) }
    )

private fun ApiMembershipYear.asMembershipYear() =
    MembershipYear(fromDate, toDate)

internal fun ApiPointTransaction.asPointTransaction() =
    PointTransaction(eventDate, ticketNumber, event, points, levelPoints)

/**
 * A null membership stays null, while null contracts become an empty list, so corporateAgreements
 * is never null.
 */
internal fun ApiSessionCustomer.asCustomer() =
    SessionCustomer(
        customerId = customerId,
        passengerCategory = passengerCategory.asPassengerCategory(),
        firstName = firstName,
        lastName = lastName,
        membership = membership?.asCustomerMembership(),
        corporateAgreements = contracts?.map { it.asCorporateAgreement() } ?: emptyList(),
        bizEmailAddress = bizEmailAddress,
        privateEmailAddress = privateEmailAddress,
        privatePhoneNumber = privatePhoneNumber,
        loginEmailAddress = loginEmailAddress,
        loginPhoneNumber = loginPhoneNumber,
        roles = roles,
    )

/**
 * Only the session-level membership fields are kept; the level passes through
 * PrioLevel.safeValueOf, as in the full membership mapping.
 */
private fun ApiSessionMembership.asCustomerMembership() =
    CustomerMembership(
        loyaltyCardId = loyaltyCardId,
        loyaltyCardNumber = loyaltyCardNumber,
        level = PrioLevel.safeValueOf(level),
        balance = balance,
        active = active
    )

/**
 * Each null contract field becomes an empty string, so CorporateAgreement always gets non-null
 * values.
 */
private fun ApiContract.asCorporateAgreement() =
    CorporateAgreement(contractId ?: "", contractNumber ?: "", accountName ?: "")
