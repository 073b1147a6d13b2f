/*
 * Stores the app's settings, feature flags and small pieces of state in the default
 * SharedPreferences file, and exposes them through typed getters, setters and RxJava observables
 * for the interfaces this class implements. The constructor must run first. It seeds defaults,
 * runs key migrations based on a stored schema version, and uses the app version code to decide
 * whether reference data should be fetched again. It then loads favourites, movie mode, the
 * renew-discount override and the locale into fields. Most other members read or write one key per
 * call with apply(), so later reads see a write at once while it reaches disk in the background.
 * Observers go through observePreference, which registers a change listener, emits the current
 * value first and reads the getter again whenever its key changes.
 */
package se.sj.android.preferences

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.Editor
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.preference.PreferenceManager

import androidx.collection.ArraySet

import com.melsanor.apputils.appcompat.util.PermissionUtils
import com.melsanor.apputils.common.BonAppUtilsErrorReporting
import com.melsanor.apputils.common.concurrent.ThreadUtils
import com.melsanor.apputils.common.util.localeToString
import com.melsanor.apputils.common.util.parseLocale
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.IOException
import java.time.Instant
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

import okio.ByteString
import okio.ByteString.Companion.decodeBase64

import se.sj.android.api.ErrorUtils
import se.sj.android.core.ProductFlavor
import se.sj.android.core.ServerTimePreferences
import se.sj.android.msal.ApplicationAuthPreferences
import se.sj.android.purchase.overview.OverviewPreferences
import se.sj.android.purchase.timetable.TimetableFeatureFlags
import se.sj.android.ticket.change_seats.ChangeSeatsFeatureFlags
import se.sj.android.ticket.rebook.timetable.RebookTimetableFeatureFlags
import se.sj.android.ticket.shared.repository.OldPreferences
import se.sj.android.util.DateUtils

import timber.log.Timber

/**
 * One injected singleton implements every listed interface, so the cached fields below are shared
 * by all callers, whichever interface they reach this object through.
 */
@Singleton
class PreferencesImpl @Inject constructor(
    @param:ApplicationContext
    private val context: Context,
    mMoshi: Moshi,
    private val productFlavor: ProductFlavor
) :
    Preferences,
    OldPreferences,
    ServerTimePreferences,
    ApplicationAuthPreferences,
    TimetableFeatureFlags,
    RebookTimetableFeatureFlags,
    OverviewPreferences,
    ChangeSeatsFeatureFlags {

    /**
     * Holds strong references to the listeners created by observePreference. SharedPreferences
     * keeps registered listeners only weakly, so without this set a listener could be collected
     * while its subscriber still waits. ArraySet is not synchronized, which is why register and
     * unregister check for the main thread first.
     */
    private val mListeners = ArraySet<OnSharedPreferenceChangeListener>()
    /**
     * Every key in the companion object is read and written in this one default file, so each key
     * string must stay unique within the class.
     */
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * In-memory copies of the favourite train numbers and station ids. They are filled once in the
     * constructor and then changed only through the add and remove methods, which store the whole
     * set again when it actually changes. isFavouriteTrain and isFavouriteStation answer from
     * these sets without touching SharedPreferences.
     */
    private val _favoriteTrains: MutableSet<String> = mutableSetOf()
    private val _favoriteStations: MutableSet<String> = mutableSetOf()
    /**
     * The app version code recorded by the previous launch. It is captured before the constructor
     * overwrites the stored code and stays fixed for the life of this object, so
     * isFirstLaunchOfVersion gives the same answer throughout the process.
     */
    override val previousAppVersion: Int
    /**
     * Moshi adapter for a JSON list of strings, used to keep recent station searches as a single
     * string value.
     */
    private val mStringArrayAdapter: JsonAdapter<List<String>>

    /**
     * Cached copies of two boolean preferences. Their getters return the field, and their setters
     * update the field and the stored key together. A write to either key by any other route would
     * not reach the field.
     */
    private var mRenewDiscountsOverrideEnabled: Boolean = false
    private var mMovieModeEnabled: Boolean
    /**
     * Parsed once in the constructor. It stays null when no locale is stored or when the stored
     * string fails to parse.
     */
    private var _selectedLocale: Locale?

    init {
        // One editor collects the defaults, migrations, fetch flags and version stamps, so they
        // all land in a single apply() further down. Reads in between still see the stored values,
        // not these pending edits.
        val editor = preferences.edit()
        setDefaults(editor)
        // Stored schema version of the keys. It is -1 when the key has never been written, which
        // the code below treats as a fresh install.
        val currentAppVersion = preferences.getInt(PREF_VERSION, -1)
        // A missing previous-version key falls back to the schema version, so on a fresh install
        // both values are -1. Example: stored schema 204 and stored previous code 500 give
        // currentAppVersion 204 and previousAppVersion 500.
        previousAppVersion = preferences.getInt(PREF_PREVIOUS_APP_VERSION, currentAppVersion)
        // Migrations run only for existing data older than VERSION, so a fresh install (-1) skips
        // them. As a result, keys that onUpgrade sets to true, such as the commuter ticket
        // onboarding flag, stay at their false getter defaults on new installs.
        if (currentAppVersion != -1 && currentAppVersion < VERSION) {
            onUpgrade(currentAppVersion, editor)
        }
        // Reference data is fetched again whenever the version code has grown since the last
        // launch. Example: previous 500 and current 510 give true, while equal codes give false.
        // The flags are overwritten below in both cases, so a relaunch of the same version clears
        // a flag left true. On a fresh install the previous value is -1, so data is fetched as
        // long as versionCode is not negative.
        val fetchData = previousAppVersion < productFlavor.versionCode
        // Writes four of the five fetch flags; the disruptions flag is left as it was. The schema
        // version and the current version code are stamped here, so the next launch compares
        // against them.
        editor
            .putBoolean(PREF_FETCH_TRAVEL_REFERENCE_DATA, fetchData)
            .putBoolean(PREF_FETCH_DISCOUNT_ATTRIBUTES, fetchData)
            .putBoolean(PREF_FETCH_INFORMATION_RULES, fetchData)
            .putBoolean(PREF_FETCH_STATION_LIST, fetchData)
            .putInt(PREF_VERSION, VERSION)
            .putInt(PREF_PREVIOUS_APP_VERSION, productFlavor.versionCode)

        // Only show alternative route hint on first install
        if (currentAppVersion == -1) {
            editor.putBoolean(PREF_SHOW_ALTERNATIVE_ROUTE_HINT, true)
        }

        // apply() updates the in-memory map at once and persists in the background, so the reads
        // below already see the migrated and defaulted values.
        editor.apply()

        // Types.newParameterizedType builds the generic List<String> type at runtime, because a
        // class literal alone carries no element type for Moshi to use.
        mStringArrayAdapter = mMoshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.java
            )
        )
        // These reads come after the apply above, so a value removed by a migration loads as
        // false. For example, PREF_MOVIE_MODE is removed when upgrading from schema 123 or older.
        mRenewDiscountsOverrideEnabled = preferences.getBoolean(PREF_OVERRIDE_RENEW_DISCOUNT_ENABLED, false)
        mMovieModeEnabled = preferences.getBoolean(PREF_MOVIE_MODE, false)
        initFavouriteTrains()
        initFavouriteStations()
        // If parseLocale rejects the stored string with IllegalArgumentException, the error is
        // logged, the key is deleted and the selection becomes null. Deleting the key means the
        // same bad value is not parsed again on the next launch.
        try {
            _selectedLocale = parseLocale(preferences.getString(PREF_LOCALE, null))
        } catch (e: IllegalArgumentException) {
            ErrorUtils.logException(e)
            preferences.edit().remove(PREF_LOCALE).apply()
            _selectedLocale = null
        }
    }

    /**
     * Exposes the live backing set behind a read-only type. Callers see later additions and
     * removals, so anyone who needs a stable snapshot must copy it, as favouriteTrainsObservable
     * does.
     */
    override val favouriteTrains: Set<String>
        get() = _favoriteTrains

    /**
     * Copies the stored strings into the set owned by this object. Later in-place changes then
     * happen on this copy, not on the set that getStringSet returned.
     */
    private fun initFavouriteTrains() {
        this.preferences.getStringSet(PREF_FAVOURITE_TRAINS, emptySet())?.let {
            _favoriteTrains.addAll(it)
        }
    }

    private fun initFavouriteStations() {
        this.preferences.getStringSet(PREF_FAVOURITE_STATIONS, emptySet())?.let {
            _favoriteStations.addAll(it)
        }
    }

    /**
     * Writes defaults only for keys that are missing, so values the user has chosen survive. On
     * the first launch PREF_FIRST_USE receives the construction time, which firstUse later reads.
     */
    private fun setDefaults(editor: Editor) {
        setDefault(PREF_AUTO_SUBSCRIBE_ON_TRAFFIC_INFO, editor, DEFAULT_AUTO_SUBSCRIBE_ON_TRAFFIC_INFO)
        setDefault(PREF_AUTO_SUBSCRIBE_ON_TRAFFIC_INFO, editor, DEFAULT_AUTO_SUBSCRIBE_ON_TRAFFIC_INFO)
        setDefault(PREF_FIRST_USE, editor, System.currentTimeMillis())
    }

    /**
     * Uses contains() rather than a boolean read, so an existing stored false is kept and only a
     * missing key receives the default.
     */
    private fun setDefault(key: String, editor: Editor, defaultValue: Boolean) {
        if (!preferences.contains(key)) {
            editor.putBoolean(key, defaultValue)
        }
    }

    private fun setDefault(key: String, editor: Editor, defaultValue: Long) {
        if (!preferences.contains(key)) {
            editor.putLong(key, defaultValue)
        }
    }

    /**
     * Each block is a cumulative step keyed on the stored schema version, so data several versions
     * old passes through every later block in one call. Example: fromVersion 170 runs the blocks
     * for 175 or less, below 180, 201, 202, 203 and 204, but not the older cleanups up to 164.
     * Removals and puts only take effect when the constructor applies the shared editor.
     */
    private fun onUpgrade(fromVersion: Int, editor: Editor) {
        if (fromVersion < 104) {
            editor.remove("Preferences:RecentLocationSearches")
        }
        if (fromVersion <= 108) {
            editor.remove("Preferences:LastUsedInvoiceReference")
        }
        if (fromVersion <= 116) {
            // PermissionUtils is now responsible for saving all asked permissions.
            val askedPermissions =
                preferences.getStringSet("Preferences:AskedPermissions", setOf())
            // The old set is read from the stored file and handed over before the pending removal
            // on the next line is applied, so the asked permissions are not lost in the move.
            PermissionUtils.addAskedPermissions(context, askedPermissions)
            editor.remove("Preferences:AskedPermissions")
        }
        // For data from schema 123 or older, several engineering and debug keys are removed, so
        // those switches start again from their getter defaults.
        if (fromVersion <= 123) {
            editor
                .remove(PREF_ENGINEERING_MODE_ENABLED)
                .remove(PREF_API_ENVIRONMENT)
                .remove(PREF_MOVIE_MODE)
                .remove(PREF_OVERRIDE_REPEAT_BOOKING_ENABLED)
                .remove(PREF_SIMULATE_GENERAL_REMARKS)
        }
        if (fromVersion <= 133) {
            editor.remove("Preferences:HasMigrated")
        }
        if (fromVersion <= 154) {
            editor
                .remove("Preferences:TosVersion")
                .remove("Preferences:AgreedToPurchaseVersion")
                .remove(PREF_AGREED_TO_PURCHASE_VERSION_USER)
        }
        if (fromVersion <= 164) {
            // cleans up leftover traces of removed preferences
            editor
                .remove("SoundNotificationsPreference")
                .remove("Preferences:SwishEnabled")
                .remove("Preferences:SurveyBucket")
                .remove("Preferences:AlwaysShowSurvey")
                .remove("Preferences:InvoiceFee")
                .remove("Preferences:SeatmapVersion")
                .remove("Preferences:RepeatBookingEnabled")
                .remove("Preferences:FeedbackVersion")
        }
        // These blocks mark onboarding or migration work as pending. Each matching getter reads
        // false when its key is absent, so for existing users only these upgrade steps turn the
        // work on.
        if (fromVersion <= 175) {
            editor.putBoolean(PREF_SHOULD_SHOW_COMMUTER_TICKET_ONBOARDING, true)
        }
        if (fromVersion < 180) {
            editor.putBoolean(PREF_REQUIRES_DEVICE_ID_MIGRATION, true)
        }
        if (fromVersion < 201) {
            editor.remove("Preferences:ShouldMockITMData")
        }
        if (fromVersion < 202) {
            editor.putBoolean(PREF_REQUIRES_ORDER_ITEMS_MIGRATION, true)
        }
        if (fromVersion < 203) {
            editor.putBoolean(PREF_SHOULD_SHOW_SUBSCRIPTIONS_ONBOARDING, true)
        }
        // Users upgrading from below 204 get the alternative route hint as well, matching the flag
        // the constructor sets on a fresh install.
        if (fromVersion < 204) {
            editor.putBoolean(PREF_SHOW_ALTERNATIVE_ROUTE_HINT, true)
        }
    }

    /**
     * True for the whole first process run after a version code change, not only on the first
     * call, because previousAppVersion is fixed when this object is built. A fresh install gives
     * -1, which differs from the code.
     */
    override fun isFirstLaunchOfVersion(): Boolean {
        return previousAppVersion != productFlavor.versionCode
    }

    /**
     * Kept as one JSON array string rather than a string set, so the list keeps its order and any
     * repeated entries.
     */
    override var recentStationSearches: List<String>?
        @Synchronized get() {
            // A missing key gives an empty list, and a stored JSON null also becomes empty through
            // orEmpty(). So although the type is nullable, this getter never returns null.
            val stationSearches = preferences.getString(PREF_RECENT_STATION_SEARCHES, null) ?: return listOf()
            // Malformed JSON that Moshi reports as an IOException is logged, reported and read as
            // an empty list. The bad string stays stored until the setter overwrites it.
            return try {
                mStringArrayAdapter.fromJson(stationSearches).orEmpty()
            } catch (e: IOException) {
                Timber.e(e)
                BonAppUtilsErrorReporting.reportCaughtThrowable(e)
                listOf()
            }
        }
        @Synchronized set(stations) {
            // Null and empty lists both put a null string, which SharedPreferences treats as
            // removing the key, so the getter then falls back to an empty list. Both accessors
            // lock this instance, but a caller doing a read followed by a write needs its own lock
            // to avoid losing a concurrent update.
            val newRecent = if (stations.isNullOrEmpty()) null else mStringArrayAdapter.toJson(stations)
            preferences.edit().putString(PREF_RECENT_STATION_SEARCHES, newRecent).apply()
        }

    override fun isEngineeringModeEnabled(): Boolean {
        return preferences.getBoolean(PREF_ENGINEERING_MODE_ENABLED, false)
    }

    override fun setEngineeringModeEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(PREF_ENGINEERING_MODE_ENABLED, enabled).apply()
    }

    /**
     * Emits the current flag on subscription and again each time the key changes.
     */
    override fun observeIsEngineeringModeEnabled(): Observable<Boolean> {
        return observePreference(PREF_ENGINEERING_MODE_ENABLED, ::isEngineeringModeEnabled)
    }

    /**
     * When the network tracing key has never been set, its value follows engineering mode. Turning
     * engineering mode on therefore turns tracing on too, until tracing is set on its own.
     */
    override fun isNetworkTracingEnabled(): Boolean {
        return preferences.getBoolean(PREF_NETWORK_TRACING_ENABLED, isEngineeringModeEnabled())
    }

    override fun setNetworkTracingEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(PREF_NETWORK_TRACING_ENABLED, enabled).apply()
    }

    override fun getApiEnvironment(): String? {
        return preferences.getString(PREF_API_ENVIRONMENT, null)
    }

    /**
     * Removing the five fetch flags makes each shouldFetch method return its false default until
     * the constructor writes four of them again on a later launch.
     */
    override fun setApiEnvironment(value: String?) {
        preferences.edit().putString(PREF_API_ENVIRONMENT, value)
            .remove(PREF_FETCH_TRAVEL_REFERENCE_DATA)
            .remove(PREF_FETCH_DISCOUNT_ATTRIBUTES)
            .remove(PREF_FETCH_INFORMATION_RULES)
            .remove(PREF_FETCH_STATION_LIST)
            .remove(PREF_FETCH_DISRUPTIONS)
            .apply()
    }

    /**
     * A null id is ignored, so any earlier agreement stays in place. Only one customer id is kept:
     * agreeing as customer B replaces customer A's record.
     */
    override fun markPurchaseTermsAsAgreed(customerId: String?) {
        if (customerId == null) return
        preferences.edit().putString(PREF_AGREED_TO_PURCHASE_VERSION_USER, customerId).apply()
    }

    override fun resetPurchaseTerms() {
        preferences.edit().remove(PREF_AGREED_TO_PURCHASE_VERSION_USER).apply()
    }

    /**
     * A null id returns false before any read. Otherwise the stored id is compared, with an
     * empty-string default, so an absent record does not match a non-empty id.
     */
    override fun hasAgreedToPurchaseTerms(customerId: String?): Boolean {
        return customerId != null && preferences.getString(
            PREF_AGREED_TO_PURCHASE_VERSION_USER,
            ""
        ) == customerId
    }

    override fun setShouldSendPurchaseConfirmationEmail(shouldSend: Boolean) {
        preferences.edit().putBoolean(PREF_SEND_PURCHASE_CONFIRMATION_EMAIL, shouldSend).apply()
    }

    /**
     * Defaults to true, so confirmation emails are sent until this is switched off.
     */
    override fun shouldSendPurchaseConfirmationEmail(): Boolean {
        return preferences.getBoolean(PREF_SEND_PURCHASE_CONFIRMATION_EMAIL, true)
    }

    override fun getProxy(): String? {
        return preferences.getString(PREF_API_PROXY, null)
    }

    override fun setProxy(proxy: String?) {
        preferences.edit().putString(PREF_API_PROXY, proxy).apply()
    }

    /**
     * Uses the same default constant that setDefaults writes, so the result is the same whether or
     * not the constructor's default has been stored yet.
     */
    override fun shouldAutoSubscribeOnTrafficInfoUpdates() = preferences.getBoolean(
        PREF_AUTO_SUBSCRIBE_ON_TRAFFIC_INFO,
        DEFAULT_AUTO_SUBSCRIBE_ON_TRAFFIC_INFO
    )

    override fun setShouldAutoSubscribeOnTrafficInfoUpdates(autoSubscribe: Boolean) {
        preferences.edit().putBoolean(PREF_AUTO_SUBSCRIBE_ON_TRAFFIC_INFO, autoSubscribe).apply()
    }

    override fun observeShouldAutoSubscribeOnTrafficInfoUpdates(): Observable<Boolean> {
        return observePreference(
            PREF_AUTO_SUBSCRIBE_ON_TRAFFIC_INFO,
            ::shouldAutoSubscribeOnTrafficInfoUpdates
        )
    }

    override fun shouldShowOnlyMyJourneys(): Boolean {
        return preferences.getBoolean(PREF_ONLY_SHOW_MY_OWN_JOURNEYS, false)
    }

    override fun setShouldShowOnlyMyJourneys(doFilter: Boolean) {
        preferences.edit().putBoolean(PREF_ONLY_SHOW_MY_OWN_JOURNEYS, doFilter).apply()
    }

    override fun hasAddedTrainSubscriptions(): Boolean {
        return preferences.getBoolean(PREF_HAS_ADDED_TRAIN_SUBSCRIPTIONS, false)
    }

    override fun setHasAddedTrainSubscriptions(hasAddedTrainSubscriptions: Boolean) {
        preferences
            .edit()
            .putBoolean(PREF_HAS_ADDED_TRAIN_SUBSCRIPTIONS, hasAddedTrainSubscriptions)
            .apply()
    }

    override var lastUsedUsername: String?
        get() {
            return preferences.getString(PREF_LAST_USED_USERNAME, null)
        }
        set(username) {
            preferences.edit().putString(PREF_LAST_USED_USERNAME, username).apply()
        }

    override var lastSelectedSeatCharacteristic: String?
        get() {
            return preferences.getString(PREF_LAST_SELECTED_SEAT_CHARACTERISTIC, null)
        }
        set(characteristicId) {
            preferences.edit().putString(PREF_LAST_SELECTED_SEAT_CHARACTERISTIC, characteristicId).apply()
        }

    override var isBlockedSeatsOnboarded: Boolean
        get() {
            return preferences.getBoolean(PREF_BLOCKED_SEATS_ONBOARDED, false)
        }
        set(onboarded) {
            preferences.edit().putBoolean(PREF_BLOCKED_SEATS_ONBOARDED, onboarded).apply()
        }

    override var loggedInUsername: String?
        get() {
            return preferences.getString(PREF_LOGGED_IN_USERNAME, null)
        }
        set(username) {
            preferences.edit().putString(PREF_LOGGED_IN_USERNAME, username).apply()
        }

    /**
     * Compares the stored onboarded version with the flavor's current onboarding version, so
     * raising onboardingVersion makes previously onboarded users not onboarded again. Example:
     * stored 2 with onboardingVersion 3 gives false, and the missing-key default 0 also gives
     * false while onboardingVersion is positive.
     */
    override fun isOnboarded(): Boolean {
        return preferences.getInt(PREF_ONBOARDED_VERSION, 0) >= productFlavor.onboardingVersion
    }

    /**
     * The stored value is 0 only before the first markUserAsOnBoarded, or after resetOnboarding
     * removes the key.
     */
    override fun isFirstOnboarding(): Boolean {
        return preferences.getInt(PREF_ONBOARDED_VERSION, 0) == 0
    }

    override fun markUserAsOnBoarded() {
        // isFirstOnboarding below reads the stored file, and the new version in this editor is not
        // applied until the end. The check therefore sees the state from before this call, which
        // is what the branch depends on.
        val editor = preferences.edit().putInt(PREF_ONBOARDED_VERSION, productFlavor.onboardingVersion)
        if (!isFirstOnboarding()) {
            // if "onboarded version" was not the default value (0), which it only is in the
            // initial onboarding, then the user has just re-onboarded. A user that has just
            // gone through the new onboarding should not be shown the changelog
            editor.putBoolean(PREF_HAS_SEEN_CHANGE_LOG, true)
        }
        editor.apply()
    }

    override fun hasSeenChangeLog(): Boolean {
        return preferences.getBoolean(PREF_HAS_SEEN_CHANGE_LOG, false)
    }

    /**
     * Clears both keys, so isFirstOnboarding becomes true again and the changelog counts as
     * unseen.
     */
    override fun resetOnboarding() {
        preferences
            .edit()
            .remove(PREF_ONBOARDED_VERSION)
            .remove(PREF_HAS_SEEN_CHANGE_LOG)
            .apply()
    }

    /**
     * Stores one less than the current onboarding version, so isOnboarded turns false while
     * isFirstOnboarding stays false. Example: with onboardingVersion 3 it stores 2, and once the
     * user onboards again, markUserAsOnBoarded takes the re-onboarding branch and marks the
     * changelog as seen. With onboardingVersion 1 the stored 0 looks like a first onboarding
     * instead.
     */
    override fun resetChangeLog() {
        preferences.edit().putInt(PREF_ONBOARDED_VERSION, productFlavor.onboardingVersion - 1)
            .remove(PREF_HAS_SEEN_CHANGE_LOG).apply()
    }

    /**
     * Served from the field loaded in the constructor, so no preference read takes place.
     */
    override fun isMovieModeEnabled(): Boolean {
        return mMovieModeEnabled
    }

    /**
     * The field and the key are changed together; isMovieModeEnabled returns the field and the
     * constructor reloads it from the key.
     */
    override fun setMovieModeEnabled(enabled: Boolean) {
        mMovieModeEnabled = enabled
        preferences.edit().putBoolean(PREF_MOVIE_MODE, enabled).apply()
    }

    override fun setForceNoCacheHeader(force: Boolean) {
        preferences.edit().putBoolean(PREF_FORCE_NO_CACHE_HEADER, force).apply()
    }

    override fun forceNoCacheHeader(): Boolean {
        return preferences.getBoolean(PREF_FORCE_NO_CACHE_HEADER, false)
    }

    override fun setShouldSimulateGeneralRemarks(shouldSimulateGeneralRemarks: Boolean) {
        preferences.edit().putBoolean(PREF_SIMULATE_GENERAL_REMARKS, shouldSimulateGeneralRemarks).apply()
    }

    override fun shouldSimulateGeneralRemarks(): Boolean {
        return preferences.getBoolean(PREF_SIMULATE_GENERAL_REMARKS, false)
    }

    override fun shouldSimulateStationRemarks(): Boolean {
        return preferences.getBoolean(PREF_SIMULATE_STATION_REMARKS, false)
    }

    override fun setShouldSimulateStationRemarks(shouldSimulateStationRemarks: Boolean) {
        preferences.edit().putBoolean(PREF_SIMULATE_STATION_REMARKS, shouldSimulateStationRemarks).apply()
    }

    override fun shouldSimulateTrainRemarksITM(): Boolean {
        return preferences.getBoolean(PREF_SIMULATE_TRAIN_REMARKS_ITM, false)
    }

    override fun setShouldSimulateTrainRemarksITM(shouldSimulateTrainRemarksITM: Boolean) {
        preferences.edit().putBoolean(PREF_SIMULATE_TRAIN_REMARKS_ITM, shouldSimulateTrainRemarksITM).apply()
    }

    /**
     * Normally setDefaults in the constructor has already stored the install time. The -1 branch
     * covers a missing key by storing the current time then, so later calls return that same
     * instant.
     */
    override val firstUse: Instant
        get() {
            var millis = preferences.getLong(PREF_FIRST_USE, -1L)

            if (millis == -1L) {
                millis = System.currentTimeMillis()
                preferences
                    .edit()
                    .putLong(PREF_FIRST_USE, millis)
                    .apply()
            }

            return Instant.ofEpochMilli(millis)
        }

    /**
     * Writes the same key as lastPurchaseDateTime, so both see the same epoch-millisecond value
     * and observeLastPurchaseDateTime emits after this call.
     */
    override fun setLastPurchase(epochMilli: Long) {
        preferences
            .edit()
            .putLong(PREF_LAST_PURCHASE, epochMilli)
            .apply()
    }

    override var saveLastUsedContactInformation: Boolean
        get() = preferences.getBoolean(PREF_SAVE_LAST_USED_CONTACT_INFORMATION, false)
        set(save) = preferences.edit().putBoolean(PREF_SAVE_LAST_USED_CONTACT_INFORMATION, save).apply()

    override var lastUsedContactEmail: String?
        get() = preferences.getString(PREF_LAST_USED_CONTACT_EMAIL, null)
        set(email) = preferences.edit().putString(PREF_LAST_USED_CONTACT_EMAIL, email).apply()

    override var lastUsedContactPhoneNumber: String?
        get() = preferences.getString(PREF_LAST_USED_CONTACT_PHONE_NUMBER, null)
        set(phoneNumber) = preferences.edit().putString(PREF_LAST_USED_CONTACT_PHONE_NUMBER, phoneNumber).apply()

    /**
     * Missing or negative millis read as null. The setter removes the key for null rather than
     * storing a sentinel value.
     */
    override var lastPurchaseDateTime: Instant?
        get() {
            val millis = preferences.getLong(PREF_LAST_PURCHASE, -1L)

            return if (millis < 0) null else Instant.ofEpochMilli(millis)
        }
        set(purchaseDate) {
            preferences
                .edit()
                .apply {
                    if (purchaseDate == null) {
                        remove(PREF_LAST_PURCHASE)
                    } else {
                        putLong(PREF_LAST_PURCHASE, purchaseDate.toEpochMilli())
                    }
                }
                .apply()
        }

    /**
     * The nullable instant is wrapped in Optional because observePreference needs a non-null value
     * from its getter.
     */
    override fun observeLastPurchaseDateTime(): Observable<Optional<Instant>> {
        return observeOptionalPreference(PREF_LAST_PURCHASE, ::lastPurchaseDateTime)
    }

    override fun setSurveyActionedTime(surveyResponseTime: Instant?) {
        preferences.edit()
            .apply {
                if (surveyResponseTime == null) {
                    remove(PREF_LAST_SURVEY_ACTION_TIME)
                } else {
                    putLong(PREF_LAST_SURVEY_ACTION_TIME, surveyResponseTime.toEpochMilli())
                }
            }
            .apply()
    }

    /**
     * Epoch milliseconds of the arrival notification scheduled for the order, or null if none is.
     */
    override fun getScheduledArrivalNotificationTime(orderId: String): Long? {
        // Each order has its own key, made by appending the order id to a prefix that ends in a
        // colon; for example order "A1" uses PREF_SCHEDULED_ARRIVAL_NOTIFICATION_TIME + "A1".
        // Negative stored times read as no notification.
        val millis = preferences.getLong(PREF_SCHEDULED_ARRIVAL_NOTIFICATION_TIME + orderId, -1L)
        return if (millis < 0) null else millis
    }

    override fun setScheduledArrivalNotificationTime(orderId: String, time: Long?) {
        preferences.edit()
            .apply {
                if (time == null) {
                    remove(PREF_SCHEDULED_ARRIVAL_NOTIFICATION_TIME + orderId)
                } else {
                    putLong(PREF_SCHEDULED_ARRIVAL_NOTIFICATION_TIME + orderId, time)
                }
            }
            .apply()
    }

    override val lastSurveyActionTime: Instant?
        get() {
            val millis = preferences.getLong(PREF_LAST_SURVEY_ACTION_TIME, -1L)

            return if (millis < 0) null else Instant.ofEpochMilli(millis)
        }

    /**
     * The type and both bounds go into one apply(), so a reader does not see the new type with an
     * old window. A null validFrom or expiry removes that bound, which leaves the type unlimited
     * on that side.
     */
    override fun setRateType(@RateType rateType: Int, validFrom: Instant?, expiry: Instant?) {
        preferences.edit()
            .putInt(PREF_RATE_TYPE, rateType)
            .apply {
                if (expiry == null) {
                    remove(PREF_RATE_EXPIRATION)
                } else {
                    putLong(PREF_RATE_EXPIRATION, expiry.toEpochMilli())
                }
                if (validFrom == null) {
                    remove(PREF_RATE_VALID_FROM)
                } else {
                    putLong(PREF_RATE_VALID_FROM, validFrom.toEpochMilli())
                }
            }
            .apply()
    }

    /**
     * Returns 0 outside the validity window and the stored type (default 0) inside it. Example:
     * with expiry 12:00 and now 12:00, isAfter is false at equality, so the result is 0. With no
     * expiry the safe call gives null, and null == false is false, so no limit applies. A
     * validFrom later than now also gives 0.
     */
    override val rateType: Int
        @RateType get() {
            val now = Instant.now()
            if (getRateExpiration()?.isAfter(now) == false) {
                return 0
            }

            if (getRateValidFrom()?.isAfter(now) == true) return 0

            return preferences.getInt(PREF_RATE_TYPE, 0)
        }

    /**
     * Preference changes alone would miss the moment the window opens or closes, because the
     * passing of time writes no key. The two timer branches read rateType again when expiration or
     * validFrom is reached, and distinctUntilChanged drops repeats from the three merged sources.
     */
    override fun observeRateType(): Observable<Int> {
        val preferenceObservable = observePreference(PREF_RATE_TYPE, ::rateType)

        // For a future expiry, switchMap starts a timer for the remaining milliseconds and cancels
        // the previous timer when the expiry changes. Example: an expiry 10 minutes ahead waits
        // 600000 ms, then emits rateType, which is now 0. Missing and past expiries are filtered
        // out and emit nothing from this branch.
        val expirationUpdates = observeOptionalPreference(PREF_RATE_EXPIRATION, ::getRateExpiration)
            .filter { it is Optional.Present<*> }
            .map { it.value }
            .filter { it.isAfter(Instant.now()) }
            .switchMap<Long> { instant: Instant ->
                if (instant.isBefore(Instant.now())) Observable.empty() else Observable.timer(
                    instant.toEpochMilli() - DateUtils.currentTimeMillis(),
                    TimeUnit.MILLISECONDS,
                    AndroidSchedulers.mainThread()
                )
            }
            .map { rateType }

        // Same scheme for the start of the window: once validFrom is reached the getter stops
        // returning 0, and the stored type is emitted.
        val validFromUpdates = observeOptionalPreference(PREF_RATE_VALID_FROM, ::getRateValidFrom)
            .filter { it is Optional.Present<*> }
            .map { it.value }
            .filter { it.isAfter(Instant.now()) }
            .switchMap<Long> { instant: Instant ->
                if (instant.isBefore(Instant.now())) Observable.empty() else Observable.timer(
                    instant.toEpochMilli() - DateUtils.currentTimeMillis(),
                    TimeUnit.MILLISECONDS,
                    AndroidSchedulers.mainThread()
                )
            }
            .map { rateType }

        return preferenceObservable
            .mergeWith(expirationUpdates)
            .mergeWith(validFromUpdates)
            .distinctUntilChanged()
    }

    private fun getRateValidFrom(): Instant? = getInstant(PREF_RATE_VALID_FROM)
    private fun getRateExpiration(): Instant? = getInstant(PREF_RATE_EXPIRATION)

    /**
     * Shared reader for epoch-millisecond keys. The -1 default and any other negative value both
     * mean no instant.
     */
    private fun getInstant(key: String): Instant? {
        val millis = preferences.getLong(key, -1L)
        return if (millis < 0) null else Instant.ofEpochMilli(millis)
    }

    /**
     * Stores the current time, which hasRatedInPlayStore counts as rated because it is positive.
     */
    override fun setAppRatedInPlayStore() {
        preferences.edit().putLong(PREF_RATE_TIME, System.currentTimeMillis()).apply()
    }

    /**
     * Only a positive stored time counts; the missing-key default -1 and a stored 0 both read as
     * not rated.
     */
    override fun hasRatedInPlayStore(): Boolean {
        return preferences.getLong(PREF_RATE_TIME, -1L) > 0L
    }

    override fun setSurveyShownForCurrentVersion() {
        preferences.edit().putInt(PREF_SURVEY_SHOWN_VERSION, productFlavor.versionCode).apply()
    }

    /**
     * Compares with the current version code, so a new app version makes the survey eligible again
     * without clearing the key.
     */
    override fun hasSurveyShownForCurrentVersion(): Boolean {
        return preferences.getInt(PREF_SURVEY_SHOWN_VERSION, -1) == productFlavor.versionCode
    }

    override var lastInTravelModeSurveyResponseTime: Instant?
        get() {
            val millis = preferences.getLong(PREF_LAST_IN_TRAVEL_MODE_SURVEY_RESPONSE_TIME, -1L)

            return if (millis < 0) null else Instant.ofEpochMilli(millis)
        }
        set(surveyResponseTime) {
            // return@apply leaves only the lambda, so the outer apply() still persists the
            // removal.
            preferences.edit()
                .apply {
                    if (surveyResponseTime == null) {
                        remove(PREF_LAST_IN_TRAVEL_MODE_SURVEY_RESPONSE_TIME)
                        return@apply
                    }
                    putLong(
                        PREF_LAST_IN_TRAVEL_MODE_SURVEY_RESPONSE_TIME,
                        surveyResponseTime.toEpochMilli()
                    )
                }
                .apply()
        }

    override var lastWhereToStandSurveyResponseTime: Instant?
        get() {
            val millis = preferences.getLong(PREF_LAST_WHERE_TO_STAND_SURVEY_RESPONSE_TIME, -1L)

            return if (millis < 0) null else Instant.ofEpochMilli(millis)
        }
        set(surveyResponseTime) {
            preferences.edit()
                .apply {
                    if (surveyResponseTime == null) {
                        remove(PREF_LAST_WHERE_TO_STAND_SURVEY_RESPONSE_TIME)
                        return@apply
                    }
                    putLong(
                        PREF_LAST_WHERE_TO_STAND_SURVEY_RESPONSE_TIME,
                        surveyResponseTime.toEpochMilli()
                    )
                }
                .apply()
        }

    override var lastWSISIgnoredSurveyResponseTime: Instant?
        get() {
            val millis = preferences.getLong(PREF_LAST_WSIS_IGNORED_SURVEY_RESPONSE_TIME, -1L)
            return if (millis < 0) null else Instant.ofEpochMilli(millis)
        }
        set(surveyResponseTime) {
            preferences.edit()
                .apply {
                    if (surveyResponseTime == null) {
                        remove(PREF_LAST_WSIS_IGNORED_SURVEY_RESPONSE_TIME)
                        return@apply
                    }
                    putLong(
                        PREF_LAST_WSIS_IGNORED_SURVEY_RESPONSE_TIME,
                        surveyResponseTime.toEpochMilli()
                    )
                }
                .apply()
        }

    override fun isWSISIgnoredSurveyScheduled(): Boolean {
        return preferences.getBoolean(PREF_IS_WSIS_IGNORED_SURVEY_SCHEDULED, false)
    }

    /**
     * False removes the key instead of storing false; the getter's false default makes both read
     * the same.
     */
    override fun setWSISIgnoredSurveyScheduled(scheduled: Boolean) {
        if (scheduled) {
            preferences.edit().putBoolean(PREF_IS_WSIS_IGNORED_SURVEY_SCHEDULED, true).apply()
        } else {
            preferences.edit().remove(PREF_IS_WSIS_IGNORED_SURVEY_SCHEDULED).apply()
        }
    }

    override fun isWSISSurvey2OptOut(): Boolean {
        return preferences.getBoolean(PREF_IS_WSIS_SURVEY_2_OPT_OUT, false)
    }

    override fun setWSISSurvey2OptOut(optOut: Boolean) {
        preferences.edit().putBoolean(PREF_IS_WSIS_SURVEY_2_OPT_OUT, optOut).apply()
    }

    override var lastLocalTrafficSurveyResponseTime: Instant?
        get() {
            val millis = preferences.getLong(PREF_LAST_LOCAL_TRAFFIC_SURVEY_RESPONSE_TIME, -1L)
            return if (millis < 0) null else Instant.ofEpochMilli(millis)
        }
        set(surveyResponseTime) {
            preferences.edit()
                .apply {
                    if (surveyResponseTime == null) {
                        remove(PREF_LAST_LOCAL_TRAFFIC_SURVEY_RESPONSE_TIME)
                        return@apply
                    }
                    putLong(
                        PREF_LAST_LOCAL_TRAFFIC_SURVEY_RESPONSE_TIME,
                        surveyResponseTime.toEpochMilli()
                    )
                }
                .apply()
        }

    /**
     * Falls back to the string "[]" when nothing is stored, so a missing key gives an empty JSON
     * list rather than null.
     */
    override var niiCommuteSettings: String?
        get() {
            return preferences.getString(PREF_NII_COMMUTE_SETTINGS, "[]")
        }
        set(set) {
            preferences.edit().putString(PREF_NII_COMMUTE_SETTINGS, set).apply()
        }

    /**
     * Because the getter returns "[]" for a missing key, this stream emits Present("[]") rather
     * than Empty in that case.
     */
    override val niiCommuteSettingsObservable: Observable<Optional<String>>
        get() {
            return observeOptionalPreference(PREF_NII_COMMUTE_SETTINGS, ::niiCommuteSettings)
        }

    override fun setLocalTrafficSurveyScheduled(scheduled: Boolean) {
        if (scheduled) {
            preferences.edit().putBoolean(PREF_IS_LOCAL_TRAFFIC_SURVEY_SCHEDULED, true).apply()
        } else {
            preferences.edit().remove(PREF_IS_LOCAL_TRAFFIC_SURVEY_SCHEDULED).apply()
        }
    }

    override fun isLocalTrafficSurveyScheduled(): Boolean {
        return preferences.getBoolean(PREF_IS_LOCAL_TRAFFIC_SURVEY_SCHEDULED, false)
    }

    /**
     * Clears the rating time, rate type, expiry, survey action time and shown-version marker in
     * one apply(). Afterwards hasRatedInPlayStore and hasSurveyShownForCurrentVersion read false,
     * and rateType reads 0.
     */
    override fun resetRateAndFeedback() {
        preferences.edit()
            .remove(PREF_RATE_TIME)
            .remove(PREF_RATE_TYPE)
            .remove(PREF_RATE_EXPIRATION)
            .remove(PREF_LAST_SURVEY_ACTION_TIME)
            .remove(PREF_SURVEY_SHOWN_VERSION)
            .apply()
    }

    override fun hasClickedOnTicketSegment(): Boolean {
        return preferences.getBoolean(PREF_HAS_CLICKED_ON_TICKET_SEGMENT, false)
    }

    override fun setHasClickedOnTicketSegment(hasClicked: Boolean) {
        preferences.edit().putBoolean(PREF_HAS_CLICKED_ON_TICKET_SEGMENT, hasClicked).apply()
    }

    /**
     * The caller supplies the default, so the result for a user who never chose depends on the
     * call site.
     */
    override fun isSeatmapSelected(defaultValue: Boolean): Boolean {
        return preferences.getBoolean(PREF_IS_SEATMAP_SELECTED, defaultValue)
    }

    override fun setSeatmapSelected(selected: Boolean) {
        preferences.edit().putBoolean(PREF_IS_SEATMAP_SELECTED, selected).apply()
    }

    override fun getCustomSJApiUrl(): String? {
        return preferences.getString(PREF_CUSTOM_SJ_API_URL, null)
    }

    override fun setCustomSJApiUrl(url: String?) {
        preferences.edit().putString(PREF_CUSTOM_SJ_API_URL, url).apply()
    }

    override fun getCustomSJMGApiUrl(): String? {
        return preferences.getString(PREF_CUSTOM_SJMG_API_URL, null)
    }

    override fun setCustomSJMGApiUrl(url: String?) {
        preferences.edit().putString(PREF_CUSTOM_SJMG_API_URL, url).apply()
    }

    override fun setShouldOverrideRepeatBookingEnabled(override: Boolean) {
        preferences.edit().putBoolean(PREF_OVERRIDE_REPEAT_BOOKING_ENABLED, override).apply()
    }

    override fun shouldOverrideRepeatBookingEnabled(): Boolean {
        return preferences.getBoolean(PREF_OVERRIDE_REPEAT_BOOKING_ENABLED, false)
    }

    override fun setShouldShowRepeatBookingOnboardingDialog(show: Boolean) {
        preferences.edit().putBoolean(PREF_SHOULD_SHOW_REPEAT_BOOKING_ONBOARDING, show).apply()
    }

    override fun shouldShowRepeatBookingOnboardingDialog(): Boolean {
        return preferences.getBoolean(PREF_SHOULD_SHOW_REPEAT_BOOKING_ONBOARDING, true)
    }

    /**
     * A three-state read. It returns null when the key was never written, so callers can tell an
     * unset value from a stored false; otherwise it returns the stored boolean.
     */
    override fun msalLoginEnabled(): Boolean? {
        return if (preferences.contains(PREF_MSAL_ENABLED)) {
            preferences.getBoolean(
                PREF_MSAL_ENABLED,
                false
            )
        } else {
            null
        }
    }

    /**
     * Null removes the key, which brings back the null unset state. For non-null input the let
     * block returns Unit, so the elvis branch runs only for null.
     */
    override fun setMsalLoginEnabled(enabled: Boolean?) {
        enabled?.let {
            preferences.edit().putBoolean(PREF_MSAL_ENABLED, it).apply()
        } ?: preferences.edit().remove(PREF_MSAL_ENABLED).apply()
    }

    override fun msalSignupEnabled(): Boolean? {
        return if (preferences.contains(PREF_MSAL_SIGNUP_ENABLED)) {
            preferences.getBoolean(
                PREF_MSAL_SIGNUP_ENABLED,
                false
            )
        } else {
            null
        }
    }

    override fun setMsalSignupEnabled(enabled: Boolean?) {
        enabled?.let {
            preferences.edit().putBoolean(PREF_MSAL_SIGNUP_ENABLED, it).apply()
        } ?: preferences.edit().remove(PREF_MSAL_SIGNUP_ENABLED).apply()
    }

    override fun sjApiLoginEnabled(): Boolean? {
        return if (preferences.contains(PREF_SJ_API_LOGIN_ENABLED)) {
            preferences.getBoolean(
                PREF_SJ_API_LOGIN_ENABLED,
                false
            )
        } else {
            null
        }
    }

    override fun setSjApiLoginEnabled(enabled: Boolean?) {
        enabled?.let {
            preferences.edit().putBoolean(PREF_SJ_API_LOGIN_ENABLED, it).apply()
        } ?: preferences.edit().remove(PREF_SJ_API_LOGIN_ENABLED).apply()
    }

    override val anslutningsGuidenManuallyEnabled: Boolean
        get() = preferences.getBoolean(PREF_ANSLUTNINGSGUIDEN_MANUALLY_ENABLED, false)

    override val anslutningsGuidenToStationForceEnabled: Boolean
        get() = preferences.getBoolean(PREF_ANSLUTNINGSGUIDEN_TO_STATION_FORCE_ENABLED, false)

    /**
     * Defaults to true, so the feature is on unless false has been stored.
     */
    override val isTimetableFiltersFeatureFlagEnabled: Boolean
        get() {
            return preferences.getBoolean(PREF_TIMETABLE_FILTERS_FEATURE_TOGGLE, true)
        }

    override fun setIsTimetableFiltersFeatureFlagEnabled(enabled: Boolean) {
        preferences.edit()
            .putBoolean(PREF_TIMETABLE_FILTERS_FEATURE_TOGGLE, enabled)
            .apply()
    }

    override fun isRebookTimetableFiltersFeatureFlagEnabled(): Boolean {
        return preferences.getBoolean(PREF_REBOOK_TIMETABLE_FILTERS_FEATURE_TOGGLE, true)
    }

    override fun setIsRebookTimetableFiltersFeatureFlagEnabled(enabled: Boolean) {
        preferences.edit()
            .putBoolean(PREF_REBOOK_TIMETABLE_FILTERS_FEATURE_TOGGLE, enabled)
            .apply()
    }

    /**
     * Returns null when no choice is stored. Otherwise the stored name is read with valueOf, so it
     * must match a VouchersEnabled constant, and only Enabled gives true.
     */
    override fun isVouchersEnabled(): Boolean? {
        val string = preferences.getString(PREF_VOUCHERS_ENABLED, null) ?: return null
        return VouchersEnabled.valueOf(string) == VouchersEnabled.Enabled
    }

    override fun setVouchersEnabled(enabled: VouchersEnabled) {
        preferences.edit()
            .putString(PREF_VOUCHERS_ENABLED, enabled.name)
            .apply()
    }

    /**
     * An absent key reads as "Disabled", which maps to false. A stored name must match a
     * SavedPaymentCardsEnabled constant for valueOf to accept it.
     */
    override fun isSavedPaymentCardsEnabled(): Boolean {
        val string = preferences.getString(
            PREF_SAVED_PAYMENT_CARD_ENABLED,
            "Disabled"
        )
        return string == null || SavedPaymentCardsEnabled.valueOf(string) == SavedPaymentCardsEnabled.Enabled
    }

    override fun setSavedPaymentCardsEnabled(enabled: SavedPaymentCardsEnabled) {
        preferences.edit()
            .putString(PREF_SAVED_PAYMENT_CARD_ENABLED, enabled.name)
            .apply()
    }

    /**
     * A missing key falls back to "NoMock". Here valueOf is not wrapped in a catch, so a stored
     * name must match a MockAnimalSeat constant.
     */
    override fun getMockAnimalSeatType(): MockAnimalSeat {
        val string = preferences.getString(PREF_MOCK_ANIMAL_SEAT, "NoMock")

        if (string != null) {
            return MockAnimalSeat.valueOf(string)
        }
        return MockAnimalSeat.NoMock
    }

    /**
     * Both flags read the stored mode again on each access, and at most one of them is true at a
     * time because they compare against different constants of a single value.
     */
    override val mockSeatNearAnimals: Boolean
        get() = getMockAnimalSeatType() == MockAnimalSeat.SeatNearAnimals
    override val mockSeatWithAnimals: Boolean
        get() = getMockAnimalSeatType() == MockAnimalSeat.SeatWithAnimals

    override fun setMockAnimalSeat(seat: MockAnimalSeat) {
        preferences.edit()
            .putString(PREF_MOCK_ANIMAL_SEAT, seat.name)
            .apply()
    }

    /**
     * Builds a new set with + instead of changing the set that getStringSet returned, and writes
     * nothing when the card number is already present.
     */
    override fun addSeenYearCard(discountCardNumber: String) {
        val seenYearCards = preferences.getStringSet(PREF_SEEN_YEAR_CARDS, emptySet()).orEmpty()
        if (discountCardNumber !in seenYearCards) {
            preferences.edit().putStringSet(PREF_SEEN_YEAR_CARDS, seenYearCards + discountCardNumber).apply()
        }
    }

    /**
     * add() returns false for a duplicate, so adding an existing train writes nothing and fires no
     * change event. Each real change stores the whole set again under the same key.
     */
    override fun addFavouriteTrain(trainNumber: String) {
        if (_favoriteTrains.add(trainNumber)) {
            preferences.edit().putStringSet(PREF_FAVOURITE_TRAINS, _favoriteTrains).apply()
        }
    }

    override fun removeFavouriteTrain(trainNumber: String) {
        if (_favoriteTrains.remove(trainNumber)) {
            preferences.edit().putStringSet(PREF_FAVOURITE_TRAINS, _favoriteTrains).apply()
        }
    }

    /**
     * Answered from memory only.
     */
    override fun isFavouriteTrain(trainNumber: String) = trainNumber in _favoriteTrains

    /**
     * Each emission copies the set into a new ArraySet, so a subscriber's value does not change
     * under it when favourites change later.
     */
    override val favouriteTrainsObservable: Observable<Set<String>>
        get() {
            return observePreference(PREF_FAVOURITE_TRAINS) { ArraySet(favouriteTrains) }
        }

    override fun addFavouriteStation(stationId: String) {
        if (_favoriteStations.add(stationId)) {
            preferences.edit().putStringSet(PREF_FAVOURITE_STATIONS, _favoriteStations).apply()
        }
    }

    override fun removeFavouriteStation(stationId: String) {
        if (_favoriteStations.remove(stationId)) {
            preferences.edit().putStringSet(PREF_FAVOURITE_STATIONS, _favoriteStations).apply()
        }
    }

    override fun isFavouriteStation(stationId: String) = stationId in _favoriteStations

    override val favouriteStations: Set<String>
        get() = _favoriteStations

    override fun observeFavouriteStations(): Observable<Set<String>> {
        return observePreference(PREF_FAVOURITE_STATIONS) { ArraySet(favouriteStations) }
    }

    override fun setUseLoyaltyPoints(useLoyaltyPoints: Boolean) {
        preferences.edit().putBoolean(PREF_SHOULD_USE_LOYALTY_POINTS, useLoyaltyPoints).apply()
    }

    override fun shouldUseLoyaltyPoints(): Boolean {
        return preferences.getBoolean(PREF_SHOULD_USE_LOYALTY_POINTS, false)
    }

    override fun setShowTravelSummary(showTravelSummary: Boolean) {
        preferences.edit().putBoolean(PREF_SHOW_TRAVEL_SUMMARY, showTravelSummary).apply()
    }

    override fun shouldShowTravelSummary(): Boolean {
        return preferences.getBoolean(PREF_SHOW_TRAVEL_SUMMARY, false)
    }

    /**
     * The state and its version go into one apply(), so a reader does not see a new state with an
     * old version number. A null json removes the state key but still stores the version.
     */
    override fun setAccountManagerStateJson(
        json: String?,
        version: Long
    ) {
        preferences.edit()
            .putString(PREF_ACCOUNT_MANAGER_STATE, json)
            .putLong(PREF_ACCOUNT_MANAGER_STATE_VERSION, version)
            .apply()
    }

    override fun getAccountManagerStateJson(): String? =
        preferences.getString(PREF_ACCOUNT_MANAGER_STATE, null)

    override fun getAccountManagerStateVersion(): Long =
        preferences.getLong(PREF_ACCOUNT_MANAGER_STATE_VERSION, 0L)

    override fun getAutomaticLoginAttempts(): Int =
        preferences.getInt(PREF_AUTOMATIC_LOGIN_ATTEMPTS, 0)

    override fun setAutomaticLoginAttempts(attempts: Int) {
        preferences.edit().putInt(PREF_AUTOMATIC_LOGIN_ATTEMPTS, attempts).apply()
    }

    override fun setLastLoyaltyUpdate(timeMillis: Long) {
        preferences.edit().putLong(PREF_LAST_LOYALTY_UPDATE, timeMillis).apply()
    }

    override fun getDiscountsMigrationJson(): String? =
        preferences.getString(PREF_DISCOUNTS_MIGRATION, null)

    override fun setDiscountsMigrationJson(json: String?) {
        preferences.edit().putString(PREF_DISCOUNTS_MIGRATION, json).apply()
    }

    /**
     * Each discount instance has its own key, made from the colon-ended prefix plus the instance
     * string. Setting a null value removes that instance's entry.
     */
    override fun getSecurityForDiscountInstance(discountInstance: String): String? =
        preferences.getString(PREF_DISCOUNT_SECURITY + discountInstance, null)

    override fun setSecurityForDiscountInstance(discountInstance: String, discountSecurity: String?) {
        preferences.edit().putString(PREF_DISCOUNT_SECURITY + discountInstance, discountSecurity).apply()
    }

    override fun getCompanyContractsMigrationJson(): String? =
        preferences.getString(PREF_COMPANY_CONTRACTS_MIGRATION, null)

    override fun setCompanyContractsMigrationJson(json: String?) {
        preferences.edit().putString(PREF_COMPANY_CONTRACTS_MIGRATION, json).apply()
    }

    /**
     * The field is updated before the write. observeSelectedLocale's getter returns this field, so
     * when the key-change listener fires it emits the new locale. The constructor reads the stored
     * text back with parseLocale.
     */
    override var selectedLocale: Locale?
        get() = _selectedLocale
        set(locale) {
            _selectedLocale = locale
            preferences
                .edit()
                .putString(PREF_LOCALE, localeToString(locale))
                .apply()
        }

    override fun observeSelectedLocale(): Observable<Optional<Locale>> {
        return observeOptionalPreference(PREF_LOCALE) { selectedLocale }
    }

    /**
     * Maps the three stored strings to the enum. The missing-key default and any unknown string
     * both give Default.
     */
    override fun getFirebaseEnvironment(): FirebaseEnvironment {
        return when (preferences.getString(
            PREF_FIREBASE_ENVIRONMENT,
            PREF_FIREBASE_ENVIRONMENT_DEFAULT
        )) {
            PREF_FIREBASE_ENVIRONMENT_DEV -> FirebaseEnvironment.Development
            PREF_FIREBASE_ENVIRONMENT_PROD -> FirebaseEnvironment.Production
            else -> FirebaseEnvironment.Default
        }
    }

    /**
     * Null and Default both store "default", so clearing the override writes the default string
     * rather than removing the key.
     */
    override fun setFirebaseEnvironment(firebaseEnvironment: FirebaseEnvironment?) {
        preferences.edit()
            .putString(
                PREF_FIREBASE_ENVIRONMENT,
                when (firebaseEnvironment) {
                    FirebaseEnvironment.Development -> PREF_FIREBASE_ENVIRONMENT_DEV
                    FirebaseEnvironment.Production -> PREF_FIREBASE_ENVIRONMENT_PROD
                    else -> PREF_FIREBASE_ENVIRONMENT_DEFAULT
                }
            )
            .apply()
    }

    /**
     * Blocks the current thread until all preferences changes has been persistently stored.
     */
    @SuppressLint("ApplySharedPref")
    override fun awaitPendingWrites() {
        preferences.edit().commit()
    }

    /**
     * mListeners is not synchronized, so ThreadUtils.ensureMainThread is called before it is
     * changed.
     */
    private fun registerOnSharedPreferenceChangeListener(listener: OnSharedPreferenceChangeListener) {
        ThreadUtils.ensureMainThread()
        mListeners.add(listener)
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Runs from the cancellable set in observePreference when a subscriber disposes. It drops the
     * listener from both mListeners and SharedPreferences.
     */
    private fun unregisterOnSharedPreferenceChangeListener(listener: OnSharedPreferenceChangeListener) {
        ThreadUtils.ensureMainThread()
        mListeners.remove(listener)
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Builds a cold Observable, so each subscriber gets its own listener, registered on
     * subscription and removed on dispose. The first value is pushed by calling the listener by
     * hand with the observed key, so subscribers need not wait for a change. Subscription,
     * disposal and delivery go through EnsureMainThreadScheduler.
     */
    private fun <T> observePreference(key: String, getter: Callable<T>): Observable<T> {
        return Observable
            .create { e: ObservableEmitter<T> ->
                val listener =
                    OnSharedPreferenceChangeListener { _, changedKey ->
                        if (key == changedKey) {
                            // The listener hears every key change and reacts only to its own key.
                            // onNext goes through ThreadUtils.runOnMainThread, and the !! requires
                            // a non-null getter result, which is why nullable values go through
                            // observeOptionalPreference.
                            ThreadUtils.runOnMainThread { e.onNext(getter.call()!!) }
                        }
                    }
                registerOnSharedPreferenceChangeListener(listener)

                listener.onSharedPreferenceChanged(preferences, key) // Dispatch initial value

                e.setCancellable { unregisterOnSharedPreferenceChangeListener(listener) }
            }
            .subscribeOn(EnsureMainThreadScheduler)
            .unsubscribeOn(EnsureMainThreadScheduler)
            .observeOn(EnsureMainThreadScheduler)
    }

    /**
     * Adapts a nullable getter for observePreference by turning null into Optional.Empty, which
     * meets the non-null requirement there.
     */
    private fun <T : Any> observeOptionalPreference(
        key: String,
        getter: Callable<T?>
    ): Observable<Optional<T>> {
        return observePreference<Optional<T>>(key) {
            val value = getter.call()
            if (value == null) Optional.Empty else Optional.Present(value)
        }
    }

    override fun isImmediateSurveyEnabled(): Boolean {
        return preferences.getBoolean(PREF_IMMEDIATE_SURVEY_ENABLED, false)
    }

    override fun setImmediateSurveyEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(PREF_IMMEDIATE_SURVEY_ENABLED, enabled).apply()
    }

    override fun shouldIgnoreSurveyFrequency(): Boolean {
        return preferences.getBoolean(PREF_IGNORE_SURVEY_FREQUENCY, false)
    }

    override fun setIgnoreSurveyFrequencyEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(PREF_IGNORE_SURVEY_FREQUENCY, enabled).apply()
    }

    /**
     * Counts opens for each journey; the count grows only while the same journey id is passed in a
     * row. Example: with last journey "J1" at count 2, calling with "J1" stores and returns 3.
     * Calling with "J2" then resets the count to 1 and records "J2".
     */
    override fun incrementInTravelModeOpenCount(journeyId: String): Int {
        val isSameJourney = journeyId == preferences.getString(PREF_LAST_JOURNEY_IN_TRAVEL_MODE, null)
        val newTimesOpenedForSameJourney = if (isSameJourney) {
            1 + preferences.getInt(PREF_IN_TRAVEL_MODE_OPEN_COUNT, 0)
        } else {
            1
        }
        preferences.edit()
            .putInt(PREF_IN_TRAVEL_MODE_OPEN_COUNT, newTimesOpenedForSameJourney)
            .putString(PREF_LAST_JOURNEY_IN_TRAVEL_MODE, journeyId)
            .apply()
        return newTimesOpenedForSameJourney
    }

    override fun shouldShowCommuterTicketOnboarding(): Boolean {
        return preferences.getBoolean(PREF_SHOULD_SHOW_COMMUTER_TICKET_ONBOARDING, false)
    }

    /**
     * The flag is inverted here: onboarded = true removes the key, so
     * shouldShowCommuterTicketOnboarding reads false, while false stores true so it shows again.
     */
    override fun setHasShownCommuterTicketOnboarding(onboarded: Boolean) {
        preferences.edit().apply {
            if (onboarded) {
                remove(PREF_SHOULD_SHOW_COMMUTER_TICKET_ONBOARDING)
            } else {
                putBoolean(PREF_SHOULD_SHOW_COMMUTER_TICKET_ONBOARDING, true)
            }
        }.apply()
    }

    override fun shouldShowSubscriptionsOnboarding(): Boolean {
        return preferences.getBoolean(PREF_SHOULD_SHOW_SUBSCRIPTIONS_ONBOARDING, false)
    }

    /**
     * False removes the key, which the getter's false default makes equivalent to storing false.
     */
    override fun setShouldShowSubscriptionsOnboarding(shouldShow: Boolean) {
        preferences.edit().apply {
            if (shouldShow) {
                putBoolean(PREF_SHOULD_SHOW_SUBSCRIPTIONS_ONBOARDING, true)
            } else {
                remove(PREF_SHOULD_SHOW_SUBSCRIPTIONS_ONBOARDING)
            }
        }.apply()
    }

    override fun requiresDeviceIdMigration(): Boolean {
        return preferences.getBoolean(PREF_REQUIRES_DEVICE_ID_MIGRATION, false)
    }

    /**
     * Removing the flag brings requiresDeviceIdMigration back to false. In this class only
     * onUpgrade, for schemas below 180, sets it to true.
     */
    override fun markDeviceIdAsMigrated() {
        preferences.edit().remove(PREF_REQUIRES_DEVICE_ID_MIGRATION).apply()
    }

    /**
     * SharedPreferences has no byte-array type, so the key is stored as a Base64 string. A null
     * key or identifier removes that entry, and both values go into one apply().
     */
    override fun setDeviceRegistration(deviceKey: ByteString?, keyIdentifier: String?) {
        preferences.edit()
            .putString(PREF_MTS_DEVICE_KEY, deviceKey?.base64())
            .putString(PREF_MTS_KEY_IDENTIFIER, keyIdentifier)
            .apply()
    }

    /**
     * okio's decodeBase64 returns null for text that is not valid Base64, so a corrupted value
     * reads as no key.
     */
    override val mtsDeviceKey: ByteString?
        get() = preferences.getString(PREF_MTS_DEVICE_KEY, null)?.decodeBase64()

    override val mtsKeyIdentifier: String?
        get() = preferences.getString(PREF_MTS_KEY_IDENTIFIER, null)

    override fun observableMtsKeyIdentifier(): Observable<Optional<String>> =
        observeOptionalPreference(PREF_MTS_KEY_IDENTIFIER, ::mtsKeyIdentifier)

    /**
     * Emits when the stored Base64 string changes, decoding each value through mtsDeviceKey.
     */
    override fun observeMtsDeviceKey(): Observable<Optional<ByteString>> =
        observeOptionalPreference(PREF_MTS_DEVICE_KEY, ::mtsDeviceKey)

    /**
     * Reads 0 when no load has been recorded; resetLoadTimeouts removes both timestamps so they
     * read 0 again.
     */
    override var lastOrderLoad: Long
        get() = preferences.getLong(PREF_LAST_ORDER_LOAD, 0L)
        set(value) = preferences.edit().putLong(PREF_LAST_ORDER_LOAD, value).apply()

    override var lastCustomerDataLoad: Long
        get() = preferences.getLong(PREF_LAST_CUSTOMER_DATA_LOAD, 0L)
        set(value) = preferences.edit().putLong(PREF_LAST_CUSTOMER_DATA_LOAD, value).apply()

    override var isLoadTimeoutsEnabled: Boolean
        get() = preferences.getBoolean(PREF_LOAD_TIMEOUTS_ENABLED, true)
        set(value) = preferences.edit().putBoolean(PREF_LOAD_TIMEOUTS_ENABLED, value).apply()

    override fun resetLoadTimeouts() {
        preferences.edit().remove(PREF_LAST_ORDER_LOAD).remove(PREF_LAST_CUSTOMER_DATA_LOAD).apply()
    }

    /**
     * Stored as the ISO-8601 text from LocalDateTime.toString() and read back with parse(). A null
     * time removes the key.
     */
    override var loggedInFragmentLastSeen: org.threeten.bp.LocalDateTime?
        get() = preferences.getString(PREF_LOGGED_IN_FRAGMENT_LAST_SEEN, null)
            ?.let { org.threeten.bp.LocalDateTime.parse(it) }
        set(time) = preferences.edit().putString(PREF_LOGGED_IN_FRAGMENT_LAST_SEEN, time?.toString()).apply()

    override fun resetLastSeenNotifications() {
        preferences.edit().remove(PREF_LOGGED_IN_FRAGMENT_LAST_SEEN).apply()
    }

    /**
     * Returns the field loaded in the constructor. setOverrideRenewDiscountEnabled keeps the field
     * and the key in step, and removes the key for false.
     */
    override fun isOverrideRenewDiscountEnabled(): Boolean = mRenewDiscountsOverrideEnabled

    override fun setOverrideRenewDiscountEnabled(enabled: Boolean) {
        mRenewDiscountsOverrideEnabled = enabled
        preferences.edit().apply {
            if (enabled) {
                putBoolean(PREF_OVERRIDE_RENEW_DISCOUNT_ENABLED, true)
            } else {
                remove(PREF_OVERRIDE_RENEW_DISCOUNT_ENABLED)
            }
        }.apply()
    }

    override fun requiresOrderItemsMigration(): Boolean {
        return preferences.getBoolean(PREF_REQUIRES_ORDER_ITEMS_MIGRATION, false)
    }

    override fun markOrderItemsAsMigrated() {
        preferences.edit().remove(PREF_REQUIRES_ORDER_ITEMS_MIGRATION).apply()
    }

    /**
     * True after the constructor sees a version code increase. It stays true until
     * setFetchedTravelReferenceData clears it or setApiEnvironment removes it.
     */
    override fun shouldFetchTravelReferenceData(): Boolean =
        preferences.getBoolean(PREF_FETCH_TRAVEL_REFERENCE_DATA, false)

    /**
     * Sets the fetch flag to false, so shouldFetchTravelReferenceData returns false afterwards.
     */
    override fun setFetchedTravelReferenceData() {
        preferences.edit().putBoolean(PREF_FETCH_TRAVEL_REFERENCE_DATA, false).apply()
    }

    override fun shouldFetchDiscountAttributes(): Boolean =
        preferences.getBoolean(PREF_FETCH_DISCOUNT_ATTRIBUTES, false)

    override fun setFetchedDiscountAttributes() {
        preferences.edit().putBoolean(PREF_FETCH_DISCOUNT_ATTRIBUTES, false).apply()
    }

    override fun shouldFetchStationList(): Boolean =
        preferences.getBoolean(PREF_FETCH_STATION_LIST, false)

    override fun setFetchedStationList() {
        preferences.edit().putBoolean(PREF_FETCH_STATION_LIST, false).apply()
    }

    override fun shouldFetchInformationRules(): Boolean =
        preferences.getBoolean(PREF_FETCH_INFORMATION_RULES, false)

    override fun setFetchedInformationRules() {
        preferences.edit().putBoolean(PREF_FETCH_INFORMATION_RULES, false).apply()
    }

    /**
     * Unlike the other four fetch flags, the constructor does not write this one, so it reflects
     * only what is stored under its key, and an absent key means false.
     */
    override fun shouldFetchDisruptions(): Boolean =
        preferences.getBoolean(PREF_FETCH_DISRUPTIONS, false)

    override fun setFetchedDisruptions() {
        preferences.edit().putBoolean(PREF_FETCH_DISRUPTIONS, false).apply()
    }

    override fun observeShouldShowOnlyMyJourneys(): Observable<Boolean> {
        return observePreference(PREF_ONLY_SHOW_MY_OWN_JOURNEYS, ::shouldShowOnlyMyJourneys)
    }

    /**
     * Stored with the RFC 1123 formatter, which keeps whole seconds and an offset. A value read
     * back loses fractions of a second, and its zone is a plain offset rather than a region ID.
     */
    override var lastTimeSyncServerTime: ZonedDateTime?
        get() = preferences.getString(PREF_LAST_TIME_SYNC_SERVER_TIME, null)
            ?.let { ZonedDateTime.parse(it, DateTimeFormatter.RFC_1123_DATE_TIME) }
        set(time) {
            preferences.edit().run {
                putString(
                    PREF_LAST_TIME_SYNC_SERVER_TIME,
                    DateTimeFormatter.RFC_1123_DATE_TIME.format(time)
                )
                apply()
            }
        }

    override var lastTimeSyncDeviceTime: ZonedDateTime?
        get() = preferences.getString(PREF_LAST_TIME_SYNC_DEVICE_TIME, null)
            ?.let { ZonedDateTime.parse(it, DateTimeFormatter.RFC_1123_DATE_TIME) }
        set(time) {
            preferences.edit().run {
                putString(
                    PREF_LAST_TIME_SYNC_DEVICE_TIME,
                    DateTimeFormatter.RFC_1123_DATE_TIME.format(time)
                )
                apply()
            }
        }

    /**
     * -1 is the missing-key sentinel and reads as null; any other stored value, including 0, is
     * returned as it is.
     */
    override var lastTimeSyncUpTimeMillis: Long?
        get() = preferences.getLong(PREF_LAST_TIME_SYNC_UP_TIME, -1L).takeIf { it != -1L }
        set(time) {
            preferences.edit().run {
                putLong(PREF_LAST_TIME_SYNC_UP_TIME, time!!)
                apply()
            }
        }

    override fun isAnalyticsTracingEnabled(): Boolean {
        return preferences.getBoolean(PREF_ANALYTICS_TRACING_ENABLED, false)
    }

    override fun setAnalyticsTracingEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(PREF_ANALYTICS_TRACING_ENABLED, enabled).apply()
    }

    /**
     * A missing key gives "NoMock", and an unrecognised stored name is caught and also gives
     * NoMock.
     */
    override fun getMockTrafficInfoStatus(): MockTrafficInfoStatus {
        val status = preferences.getString(PREF_MOCK_TRAFFIC_INFO_STATUS, "NoMock")

        return try {
            MockTrafficInfoStatus.valueOf(status!!)
        } catch (ignored: IllegalArgumentException) {
            MockTrafficInfoStatus.NoMock
        }
    }

    /**
     * Null removes the key, which the getter then reads as NoMock.
     */
    override fun setMockTrafficInfoStatus(status: MockTrafficInfoStatus?) {
        preferences.edit().putString(PREF_MOCK_TRAFFIC_INFO_STATUS, status?.name).apply()
    }

    /**
     * A missing key reads as "NoOverride", and an unrecognised name is caught and gives
     * NoOverride. Setting null removes the key, which leads to the same result.
     */
    override var overrideQueueFairEnvironment: QueueFairEnvironmentOverride?
        get() {
            val status = preferences.getString(
                PREF_OVERRIDE_QUEUEFAIR_ENVIRONMENT,
                "NoOverride"
            )

            return try {
                QueueFairEnvironmentOverride.valueOf(status!!)
            } catch (ignored: IllegalArgumentException) {
                QueueFairEnvironmentOverride.NoOverride
            }
        }
        set(override) {
            preferences.edit().putString(PREF_OVERRIDE_QUEUEFAIR_ENVIRONMENT, override?.name).apply()
        }

    override fun observeMockTrafficInfoStatus(): Observable<MockTrafficInfoStatus> {
        return observePreference(PREF_MOCK_TRAFFIC_INFO_STATUS, ::getMockTrafficInfoStatus)
    }

    override fun getMockRefundInfoViewInRebookAndCancel(): Boolean {
        return preferences.getBoolean(PREF_MOCK_REFUND_INFO_VIEW_IN_REBOOK_AND_CANCEL, false)
    }

    override fun setMockRefundInfoViewInRebookAndCancel(show: Boolean) {
        preferences.edit().putBoolean(PREF_MOCK_REFUND_INFO_VIEW_IN_REBOOK_AND_CANCEL, show).apply()
    }

    override val isMockRushHourEnabled: Boolean
        get() = preferences.getBoolean(PREF_MOCK_RUSH_HOUR, false)

    override val isMockPlannedDisturbancesEnabled: Boolean
        get() = preferences.getBoolean(PREF_MOCK_PLANNED_DISTURBANCES, false)

    override val isDisplayKvRuleType: Boolean
        get() = preferences.getBoolean(PREF_DISPLAY_KV_RULE_TYPE, false)

    /**
     * A missing key falls back to the name of MockKvRuleType.Disabled, so the parse then yields
     * Disabled.
     */
    override val mockKvRuleType: MockKvRuleType
        get() = MockKvRuleType.valueOf(preferences.getString(PREF_MOCK_KV_RULE_TYPE, null) ?: MockKvRuleType.Disabled.name)

    override var adLoginCookie: String?
        get() {
            return preferences.getString(PREF_AD_LOGIN_COOKIE, null)
        }
        set(adLoginCookie) {
            preferences.edit().putString(PREF_AD_LOGIN_COOKIE, adLoginCookie).apply()
        }

    override var adLoginEmail: String?
        get() {
            return preferences.getString(PREF_AD_LOGIN_EMAIL, null)
        }
        set(adLoginEmail) {
            preferences.edit().putString(PREF_AD_LOGIN_EMAIL, adLoginEmail).apply()
        }

    override var adLoginSignature: String?
        get() {
            return preferences.getString(PREF_AD_LOGIN_SIGNATURE, null)
        }
        set(adSignature) {
            preferences.edit().putString(PREF_AD_LOGIN_SIGNATURE, adSignature).apply()
        }

    /**
     * Reads 0 when no session timestamp has been stored.
     */
    override var adSessionTimeStamp: Long
        get() {
            return preferences.getLong(PREF_AD_LOGIN_SESSION_ACTIVITY, 0L)
        }
        set(timeStamp) {
            preferences.edit().putLong(PREF_AD_LOGIN_SESSION_ACTIVITY, timeStamp).apply()
        }

    @Deprecated("This is used with legacy log-in system, new stationAttendantCurrentStation variable is being instead, this will be removed once we remove the legacy login")
    override var stationAttendantSelectedStation: String?
        get() = preferences.getString(PREF_STATION_ATTENDANT_SELECTED_STATION, null)
        set(stationData) {
            preferences.edit().putString(PREF_STATION_ATTENDANT_SELECTED_STATION, stationData).apply()
        }

    override var stationAttendantCurrentStation: String?
        get() = preferences.getString(PREF_STATION_ATTENDANT_CURRENT_STATION, null)
        set(station) {
            preferences.edit().putString(PREF_STATION_ATTENDANT_CURRENT_STATION, station).apply()
        }

    /**
     * Created on first use. The first read makes a random UUID and stores it, later reads return
     * the stored id, and after resetHumanyClientId the next read creates a new one.
     */
    override val humanyClientId: String
        get() = preferences.getString(PREF_HUMANY_CLIENT_ID, null)
            ?: UUID.randomUUID().toString().also { clientId ->
                preferences.edit().putString(PREF_HUMANY_CLIENT_ID, clientId).apply()
            }

    override fun resetHumanyClientId() {
        preferences.edit().remove(PREF_HUMANY_CLIENT_ID).apply()
    }

    override fun getUseDevChatUrl(): Boolean {
        return preferences.getBoolean(PREF_USE_DEV_CHAT_URL, false)
    }

    override fun setUseDevChatUrl(useDevChatUrl: Boolean) {
        preferences.edit().putBoolean(PREF_USE_DEV_CHAT_URL, useDevChatUrl).apply()
    }

    override fun queueFairEnabled(): Boolean? {
        return if (preferences.contains(PREF_QUEUEFAIR_ENABLED)) {
            preferences.getBoolean(
                PREF_QUEUEFAIR_ENABLED,
                false
            )
        } else {
            null
        }
    }

    override fun setQueueFairEnabled(enabled: Boolean?) {
        enabled?.let {
            preferences.edit().putBoolean(PREF_QUEUEFAIR_ENABLED, it).apply()
        } ?: preferences.edit().remove(PREF_QUEUEFAIR_ENABLED).apply()
    }

    /**
     * Returns true once. The first call stores the marker key, and later calls find it through
     * contains() and return false for as long as the key stays stored.
     */
    override fun firstTimeWithPerAppLanguage(): Boolean {
        if (!preferences.contains(PREF_FIRST_TIME_WITH_PER_APP_LANGUAGE)) {
            preferences.edit().putBoolean(PREF_FIRST_TIME_WITH_PER_APP_LANGUAGE, true).apply()
            return true
        }
        return false
    }

    /**
     * Returns the locale loaded in the constructor or set since, without reading preferences.
     */
    override fun selectedLocaleMigrationValue(): Locale? = _selectedLocale

    /**
     * Bridges the Rx stream to a Flow with the rx2 asFlow extension. The first collected value is
     * the current setting, because observePreference emits it on subscription.
     */
    override fun getShouldShowOnlyMyJourneys(): Flow<Boolean> = observeShouldShowOnlyMyJourneys().asFlow()

    /**
     * Three separate property writes, each with its own apply(), so change listeners see three
     * separate key changes.
     */
    override fun saveServerTime(
        currentServerTimeOurZone: ZonedDateTime,
        phoneTimeOurZone: ZonedDateTime,
        currentUpTimeMillis: Long
    ) {
        lastTimeSyncServerTime = currentServerTimeOurZone
        lastTimeSyncDeviceTime = phoneTimeOurZone
        lastTimeSyncUpTimeMillis = currentUpTimeMillis
    }

    override val isChangeSeatsFeatureFlagEnabled: Boolean
        get() {
            return preferences.getBoolean(PREF_CHANGE_SEATS_FEATURE_TOGGLE, true)
        }

    override fun setIsChangeSeatsFeatureFlagEnabled(enabled: Boolean) {
        preferences.edit()
            .putBoolean(PREF_CHANGE_SEATS_FEATURE_TOGGLE, enabled)
            .apply()
    }

    override val isChangeSeatsWithoutSeatMapFeatureFlagEnabled: Boolean
        get() {
            return preferences.getBoolean(PREF_CHANGE_SEATS_WITHOUT_SEAT_MAP_FEATURE_TOGGLE, true)
        }

    override fun setIsChangeSeatsWithoutSeatMapFeatureFlagEnabled(enabled: Boolean) {
        preferences.edit()
            .putBoolean(PREF_CHANGE_SEATS_WITHOUT_SEAT_MAP_FEATURE_TOGGLE, enabled)
            .apply()
    }

    companion object {
        // Increment VERSION and add migration code in onUpgrade to handle model/db changes
        private const val VERSION = 205

        /**
         * These key strings are the names stored on disk. Changing one leaves the value under the
         * old name behind unless onUpgrade moves or removes it.
         */
        private const val PREF_API_ENVIRONMENT = "Preferences:ApiEnvironment"
        private const val PREF_API_PROXY = "Preferences:ApiProxy"
        private const val PREF_FETCH_TRAVEL_REFERENCE_DATA = "Preferences:FetchTravelReferenceData"
        private const val PREF_FETCH_DISCOUNT_ATTRIBUTES = "Preferences:FetchDiscountAttributes"
        private const val PREF_FETCH_STATION_LIST = "Preferences:FetchStationList"
        private const val PREF_FETCH_DISRUPTIONS = "Preferences:FetchDisruptions"
        private const val PREF_FETCH_INFORMATION_RULES = "Preferences:FetchInformationRules"
        private const val PREF_AGREED_TO_PURCHASE_VERSION_USER =
            "Preferences:AgreedToPurchaseVersionUser"
        private const val PREF_SEND_PURCHASE_CONFIRMATION_EMAIL =
            "Preferences:SendPurchaseConfirmationEmail"
        private const val PREF_FAVOURITE_TRAINS = "Preferences:FavouriteTrains"
        private const val PREF_SEEN_YEAR_CARDS = "Preferences:SeenYearCards"
        private const val PREF_ONLY_SHOW_MY_OWN_JOURNEYS = "BaraMinaResorPreference"
        private const val PREF_HAS_ADDED_TRAIN_SUBSCRIPTIONS = "Preferences:HasAddedTrainSubscriptions"
        private const val PREF_FAVOURITE_STATIONS = "Preferences:FavouriteStationsWithSJApiId"
        private const val PREF_ONBOARDED_VERSION = "Preferences:OnboardedVersion"
        private const val PREF_HAS_SEEN_CHANGE_LOG = "Preferences:HasSeenChangeLog"
        private const val PREF_MOVIE_MODE = "Preferences:MovieMode"
        private const val PREF_FORCE_NO_CACHE_HEADER = "Preferences:ForceNoCacheHeader"
        private const val PREF_SIMULATE_GENERAL_REMARKS = "Preferences:SimulateGeneralRemarks"
        private const val PREF_SIMULATE_STATION_REMARKS = "Preferences:SimulateStationRemarks"
        private const val PREF_SIMULATE_TRAIN_REMARKS_ITM = "Preferences:SimulateTrainRemarksITM"
        /**
         * Not private, unlike most keys here, so code outside this class can refer to this key by
         * name.
         */
        const val PREF_FIRST_TIME_WITH_PER_APP_LANGUAGE = "Preferences:firstTimeWithPerAppLanguage"
        private const val PREF_LOCALE = "Preferences:SelectedLocale"
        private const val PREF_ENGINEERING_MODE_ENABLED = "Preferences:EngineeringModeEnabled"
        private const val PREF_FIRST_USE = "Preferences:FirstUse"
        private const val PREF_RECENT_STATION_SEARCHES = "Preferences:RecentStationSearches"
        private const val PREF_LAST_PURCHASE = "Preferences:LastPurchase"
        private const val PREF_LAST_SURVEY_ACTION_TIME = "Preferences:LastSurveyResponse"
        /**
         * Used as a prefix: the trailing colon separates it from the order id appended in the
         * arrival notification methods.
         */
        private const val PREF_SCHEDULED_ARRIVAL_NOTIFICATION_TIME = "Preferences:ScheduledArrivalNotificationTime:"
        private const val PREF_LAST_IN_TRAVEL_MODE_SURVEY_RESPONSE_TIME =
            "Preferences:LastInTravelModeResponseTime"
        private const val PREF_LAST_WHERE_TO_STAND_SURVEY_RESPONSE_TIME =
            "Preferences:LastWhereToStandResponseTime"
        private const val PREF_LAST_WSIS_IGNORED_SURVEY_RESPONSE_TIME =
            "Preferences:LastWSISIgnoredResponseTime"
        private const val PREF_IS_WSIS_IGNORED_SURVEY_SCHEDULED =
            "Preferences:IsWSISIgnoredScheduled"
        private const val PREF_IS_WSIS_SURVEY_2_OPT_OUT =
            "Preferences:IsWSISSurvey2OptOut"
        private const val PREF_LAST_LOCAL_TRAFFIC_SURVEY_RESPONSE_TIME =
            "Preferences:LastLocalTrafficResponseTime"
        private const val PREF_NII_COMMUTE_SETTINGS =
            "Preferences:NiiCommuteSettings"
        private const val PREF_IS_LOCAL_TRAFFIC_SURVEY_SCHEDULED =
            "Preferences:IsLocalTrafficScheduled"
        private const val PREF_QUEUEFAIR_ENABLED = "Preferences:QueueFairEnabled"
        private const val PREF_IMMEDIATE_SURVEY_ENABLED = "Preferences:ShortInTravelModeSurveyTimeout"
        private const val PREF_ANSLUTNINGSGUIDEN_MANUALLY_ENABLED = "Preferences:AnslutningsGuidenManuallyEnabled"
        private const val PREF_ANSLUTNINGSGUIDEN_TO_STATION_FORCE_ENABLED = "Preferences:AnslutningsGuidenToStationForceEnabled"
        private const val PREF_IGNORE_SURVEY_FREQUENCY = "Preferences:IgnoreSurveyFrequency"
        private const val PREF_IN_TRAVEL_MODE_OPEN_COUNT = "Preferences:InTravelModeOpenCount"
        private const val PREF_LAST_JOURNEY_IN_TRAVEL_MODE = "Preferences:LastJourneyInTravelMode"
        private const val PREF_RATE_EXPIRATION = "Preferences:RateAppExpiration"
        private const val PREF_RATE_VALID_FROM = "Preferences:RateAppValidFrom"
        private const val PREF_RATE_TIME = "Preferences:RateTime"
        private const val PREF_RATE_TYPE = "Preferences:RateAppType"
        private const val PREF_SURVEY_SHOWN_VERSION = "Preferences:RateDismissedVersion"
        /**
         * PREF_PREVIOUS_APP_VERSION holds the app's version code from the last launch, while
         * PREF_VERSION holds the schema number that the constructor compares with VERSION; the two
         * are counted separately.
         */
        private const val PREF_PREVIOUS_APP_VERSION = "Preferences:PreviousAppVersion"
        private const val PREF_VERSION = "Preferences:Version"

        private const val PREF_AUTO_SUBSCRIBE_ON_TRAFFIC_INFO = "BokadeResorPreference"

        /**
         * Used both by setDefaults and as the getter's fallback. It is public so other code can
         * use the same default.
         */
        const val DEFAULT_AUTO_SUBSCRIBE_ON_TRAFFIC_INFO = true

        private const val PREF_LAST_USED_USERNAME = "Preferences:LastUsedusername"
        private const val PREF_LOGGED_IN_USERNAME = "Preferences:LoggedInUsername"
        private const val PREF_LAST_SELECTED_SEAT_CHARACTERISTIC = "Preferences:LastSelectedSeatCharacteristic"
        private const val PREF_BLOCKED_SEATS_ONBOARDED = "Preferences:BlockedSeatsOnboarded"
        private const val PREF_LOGGED_IN_FRAGMENT_LAST_SEEN = "Preferences:LoggedInFragmentLastSeen"
        private const val PREF_SHOW_TRAVEL_SUMMARY = "Preferences:ShowTravelSummary"
        private const val PREF_SHOULD_SHOW_COMMUTER_TICKET_ONBOARDING = "Preferences:ShouldShowCommuterTicketOnboarding;"
        private const val PREF_SHOW_ALTERNATIVE_ROUTE_HINT = "Preferences:ShouldShowAlternativeRouteHint"

        private const val PREF_SHOULD_SHOW_LOGOUT_DIALOG = "Preferences:ShouldShowLogoutDialog"
        private const val PREF_REQUIRES_DEVICE_ID_MIGRATION =
            "Preferences:RequiresDeviceIdMigration"
        private const val PREF_TIMETABLE_FILTERS_FEATURE_TOGGLE = "Preferences:TimetableFiltersEnabled"
        private const val PREF_REBOOK_TIMETABLE_FILTERS_FEATURE_TOGGLE = "Preferences:RebookTimetableFiltersEnabled"
        private const val PREF_CHANGE_SEATS_FEATURE_TOGGLE = "Preferences:ChangeSeatsEnabled"
        private const val PREF_CHANGE_SEATS_WITHOUT_SEAT_MAP_FEATURE_TOGGLE = "Preferences:ChangeSeatsWithoutSeatMapEnabled"
        private const val PREF_MSAL_ENABLED = "Preferences:MSALEnabled"
        private const val PREF_MSAL_SIGNUP_ENABLED = "Preferences:MSALSignupEnabled"
        private const val PREF_SJ_API_LOGIN_ENABLED = "Preferences:SJApiLoginEnabled"
        private const val PREF_ACCOUNT_MANAGER_STATE = "AccountManager:SavedState"
        private const val PREF_ACCOUNT_MANAGER_STATE_VERSION = "AccountManager:SavedStateVersion"
        private const val PREF_AUTOMATIC_LOGIN_ATTEMPTS = "AccountManager:AutomaticLoginAttempts"
        private const val PREF_LAST_LOYALTY_UPDATE = "Preferences:LastLoyaltyUpdate"
        private const val PREF_DISCOUNTS_MIGRATION = "AccountManager:DiscountsMigration"
        /**
         * Used as a prefix; the trailing colon separates it from the discount instance string
         * appended in the security methods.
         */
        private const val PREF_DISCOUNT_SECURITY = "Preferences:DiscountSecurity:"
        private const val PREF_COMPANY_CONTRACTS_MIGRATION = "AccountManager:CompanyContractsMigration"
        private const val PREF_IS_SEATMAP_SELECTED =
            "Preferences:IsSeatmapSelected"
        private const val PREF_HAS_CLICKED_ON_TICKET_SEGMENT =
            "Preferences:HasClickedOnTicketSegment"
        private const val PREF_MTS_DEVICE_KEY = "Preferences:MTSDeviceKey"
        private const val PREF_MTS_KEY_IDENTIFIER = "Preferences:MTSKeyIdentifier"
        private const val PREF_LAST_ORDER_LOAD = "Preferences:LastOrderLoad"
        private const val PREF_LAST_CUSTOMER_DATA_LOAD = "Preferences:LastCustomerDataLoad"
        private const val PREF_LOAD_TIMEOUTS_ENABLED = "Preferences:LoadTimeoutsEnabled"
        private const val PREF_REQUIRES_ORDER_ITEMS_MIGRATION =
                "Preferences:RequiresOrderItemsMigration"
        private const val PREF_ANALYTICS_TRACING_ENABLED = "Preferences:GoogleAnalyticsTracingEnabled"
        private const val PREF_NETWORK_TRACING_ENABLED = "Preferences:NetworkTracingEnabled"
        private const val PREF_MOCK_TRAFFIC_INFO_STATUS = "Preferences:MockTrafficInfoStatus"
        private const val PREF_MOCK_REFUND_INFO_VIEW_IN_REBOOK_AND_CANCEL =
            "Preferences:MockRefundInfoViewInRebookAndCancel"
        private const val PREF_MOCK_RUSH_HOUR = "Preferences:MockRushHour"
        private const val PREF_MOCK_PLANNED_DISTURBANCES = "Preferences:MockPlannedDisturbances"
        private const val PREF_SAVE_LAST_USED_CONTACT_INFORMATION = "Preferences:SaveLastUsedContactInformation"
        private const val PREF_LAST_USED_CONTACT_EMAIL = "Preferences:LastUsedContactEmail"
        private const val PREF_LAST_USED_CONTACT_PHONE_NUMBER = "Preferences:LastUsedContactPhoneNumber"
        private const val PREF_DISPLAY_KV_RULE_TYPE = "Preferences:DisplayKvRuleType"
        private const val PREF_MOCK_KV_RULE_TYPE = "Preferences:MockKvRuleType"
        private const val PREF_CUSTOM_SJ_API_URL = "Preferences:CustomSJApiUrl"
        private const val PREF_CUSTOM_SJMG_API_URL = "Preferences:CustomSJMGApiUrl"
        private const val PREF_OVERRIDE_REPEAT_BOOKING_ENABLED =
            "Preferences:OverrideRepeatBookingEnabled"
        private const val PREF_SHOULD_SHOW_REPEAT_BOOKING_ONBOARDING =
            "Preferences:ShouldShowRepeatBookingOnboarding"
        private const val PREF_SHOULD_USE_LOYALTY_POINTS = "Preferences:ShouldUseLoyaltyPoints"
        private const val PREF_VOUCHERS_ENABLED = "Preferences:VouchersEnabled"
        private const val PREF_SAVED_PAYMENT_CARD_ENABLED = "Preferences:SavedPaymentCardEnabled"
        private const val PREF_MOCK_ANIMAL_SEAT = "Preferences:MockAnimalSeat"
        private const val PREF_STATION_ATTENDANT_SELECTED_STATION =
            "Preferences:stationAttendantSelectedStation"
        private const val PREF_STATION_ATTENDANT_CURRENT_STATION =
            "Preferences:stationAttendantCurrentStation"
        const val PREF_HUMANY_CLIENT_ID = "Preferences:HumanyClientId"
        const val PREF_USE_DEV_CHAT_URL = "Preferences:useDevChatUrl"
        private const val PREF_AD_LOGIN_SESSION_ACTIVITY = "Preferences:adSessionActivity"
        private const val PREF_AD_LOGIN_COOKIE = "Preferences:adLoginCookie"
        private const val PREF_AD_LOGIN_EMAIL = "Preferences:adLoginEmail"
        private const val PREF_AD_LOGIN_SIGNATURE = "Preferences:adLoginSignature"
        private const val PREF_LAST_TIME_SYNC_SERVER_TIME = "Preferences:lastTimeSyncServerTime"
        private const val PREF_LAST_TIME_SYNC_DEVICE_TIME = "Preferences:lastTimeSyncDeviceTime"
        private const val PREF_LAST_TIME_SYNC_UP_TIME = "Preferences:lastTimeSyncUpTime"
        private const val PREF_FIREBASE_ENVIRONMENT = "Preferences:FirebaseEnvironment"
        /**
         * These three are stored values for the Firebase environment setting, not keys.
         * getFirebaseEnvironment maps any other stored text to Default.
         */
        private const val PREF_FIREBASE_ENVIRONMENT_DEFAULT = "default"
        private const val PREF_FIREBASE_ENVIRONMENT_DEV = "development"
        private const val PREF_FIREBASE_ENVIRONMENT_PROD = "production"
        private const val PREF_OVERRIDE_QUEUEFAIR_ENVIRONMENT = "Preferences:OverrideQueueFairEnvironment"
        private const val PREF_OVERRIDE_RENEW_DISCOUNT_ENABLED = "Preferences:OverrideRenewDiscountEnabled"
        private const val PREF_SHOULD_SHOW_SUBSCRIPTIONS_ONBOARDING = "Preferences:ShouldShowSubscriptionsOnboarding;"
    }
}
