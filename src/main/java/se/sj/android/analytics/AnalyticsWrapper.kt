/*
 * Sends analytics entries to the Adobe and Firebase handlers. It holds them in a queue until the
 * data layer has signalled that it is initialized and the application is active. Construction
 * subscribes to a combined stream of those two states, and the queue is flushed whenever both
 * allow transmission. Public logging calls go through queueOrSend, which sends any pending entries
 * before the new one so that order is kept. Dimension updates go out at once through
 * logEntryImmediately without the transmit check, and server errors are dropped rather than queued
 * when transmission is not allowed.
 */
package se.sj.android.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.TextUtils

import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.util.LOCALE_SWEDEN
import com.melsanor.apputils.common.util.capitalizeWords
import com.melsanor.apputils.common.util.ellipsize

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField
import java.util.LinkedList
import java.util.Locale

import javax.inject.Inject

import okhttp3.HttpUrl

import se.sj.android.api.ApiException
import se.sj.android.api.SJMGApiException
import se.sj.android.preferences.Preferences
import se.sj.android.util.ApplicationEventHandler

import timber.log.Timber

@Deprecated("Use module specific analytics instead")
class AnalyticsWrapper @Inject constructor(
    private val dataLayer: DataLayer,
    private val preferences: Preferences,
    private val eventManager: ApplicationEventHandler,
    private val logcatAnalyticsLogger: LogcatAnalyticsLogger,
    private val adobeAnalyticsHandler: AdobeAnalyticsHandler,
    private val firebaseAnalyticsHandler: FirebaseAnalyticsHandler
) {
    /**
     * These flags mirror the latest combined init state and are read only through
     * shouldTransmitAnalytics. Because isDataLayerInitialized starts false, nothing is sent before
     * the first emission.
     */
    private var isDataLayerInitialized = false
    private var isInBackground = false

    /**
     * Holds entries, oldest first, while transmission is not allowed. It is read and changed only
     * inside synchronized(this).
     */
    private val pendingEntries: MutableList<LogEntry> = LinkedList()
    /**
     * Starts as false so that combineLatest already has a value for the data-layer side and can
     * emit as soon as the app-active stream does.
     */
    private val dataLayerInitializedSubject = BehaviorSubject.createDefault(false)

    init {
        initStateListener()
        initDimensions()
        // The init callback pushes true into the subject, which makes combineLatest emit a state
        // that marks the data layer as initialized.
        dataLayer.init { dataLayerInitializedSubject.onNext(true) }
        initHandlers()
    }

    private fun initStateListener() {
        // Each emission overwrites both flags and then flushes the queue if transmission is now
        // allowed. An error is only logged, and since onError ends the subscription, the flags
        // stop updating after that.
        observeInitState().subscribe(
            {
                isInBackground = !it.isApplicationActive
                isDataLayerInitialized = it.isDataLayerInitialized
                if (shouldTransmitAnalytics()) {
                    sendPendingEvents()
                }
            },
            {
                Timber.e(it, "Failed to set up init state listener")
            }
        )
    }

    /**
     * Emits only after the app-active stream has emitted at least once. distinctUntilChanged drops
     * repeated equal values from it.
     */
    private fun observeInitState(): Observable<InitState> =
        Observable.combineLatest(
            eventManager.observeApplicationActive().distinctUntilChanged(),
            dataLayerInitializedSubject,
            BiFunction(::InitState)
        )

    /**
     * For example, if the data layer is initialized but the app is in the background, this is
     * false and new entries are queued.
     */
    private fun shouldTransmitAnalytics() = isDataLayerInitialized && !isInBackground

    private fun initHandlers() {
        adobeAnalyticsHandler.init(dataLayer)
        firebaseAnalyticsHandler.init(dataLayer)
        sendPendingEvents()
    }

    private fun initDimensions() {
        dataLayer.legacyDimensions = dataLayer.legacyDimensions.copy(
            language = getLanguage(preferences.selectedLocale)
        )
    }

    /**
     * Holding the same lock as the flush keeps a direct send from interleaving with a flush on
     * another thread. Each entry goes only to the targets it lists.
     */
    private fun logEntryImmediately(entry: LogEntry) = synchronized(this) {
        entry.analyticsTargets.forEach { analyticsTarget ->
            when (analyticsTarget) {
                AnalyticsTarget.ADOBE -> logToAdobe(entry)
                AnalyticsTarget.FIREBASE -> logToFirebase(entry)
            }
        }
    }

    private fun logToAdobe(entry: LogEntry) {
        adobeAnalyticsHandler.log(entry.analyticsEntry)
    }

    private fun logToFirebase(entry: LogEntry) {
        firebaseAnalyticsHandler.log(entry.analyticsEntry)
    }

    fun onApplicationCreate(application: Application) {
        adobeAnalyticsHandler.onApplicationCreate(application)
        firebaseAnalyticsHandler.onApplicationCreate(application)
    }

    /**
     * Only these two exception types carry the method, URL, code and body needed here. Null and
     * every other throwable are ignored.
     */
    fun logServerError(e: Throwable?) {
        when (e) {
            null -> return
            is ApiException -> logServerErrorToSelectedHandlers(e.method, e.url, e.code, e.body)
            is SJMGApiException -> logServerErrorToSelectedHandlers(e.method, e.url, e.code, e.body)
            else -> return
        }
    }

    private fun logServerErrorToSelectedHandlers(
        method: String,
        url: HttpUrl,
        errorCode: Int,
        responseBody: String?
    ) {
        // Only server-side (5xx) failures are reported
        if (errorCode < 500) {
            return
        }

        // Errors that happen while transmission is not allowed are dropped, not queued.
        if (!shouldTransmitAnalytics()) {
            return
        }

        // The result is "METHOD hostpath code", with no space between host and path, so GET on
        // path /a with code 503 reads "GET <host>/a 503". The path is shortened with
        // ellipsize(25).
        val action = String.format(
            Locale.ENGLISH, "%s %s%s %d",
            method,
            url.host,
            url.encodedPath.ellipsize(25),
            errorCode
        )

        // The full, unshortened encoded path is passed separately from the shortened action text.
        logEntryImmediately(
            LogEntry(
                AnalyticsEntry.Exception(
                    action,
                    responseBody,
                    url.encodedPath,
                    false
                )
            )
        )
    }

    /**
     * Sends entries in insertion order, each to all of its targets, under the lock. The queue is
     * cleared only after the loop finishes, so if a handler throws, the entries stay queued.
     */
    private fun sendPendingEvents() = synchronized(this) {
        if (pendingEntries.size > 0) {
            logcatAnalyticsLogger.logGeneralInfo("Sending ${pendingEntries.size} analytics entries that had been queued up")
        }

        for (entry: LogEntry in pendingEntries) {
            entry.analyticsTargets.forEach { analyticsTarget ->
                when (analyticsTarget) {
                    AnalyticsTarget.ADOBE -> logToAdobe(entry)
                    AnalyticsTarget.FIREBASE -> logToFirebase(entry)
                }
            }
        }

        pendingEntries.clear()
    }

    /**
     * Views mapped to "" are never logged. A screen equal to the last displayed one is skipped, so
     * repeated calls for the same screen log once. lastViewDisplayed is updated before the entry
     * is queued or sent.
     */
    fun viewDisplayed(viewNameConstant: String, activity: Activity?) {
        val screenName = sGANameByViewName[viewNameConstant] ?: viewNameConstant
        if (!TextUtils.isEmpty(screenName) && screenName != dataLayer.legacyDimensions.lastViewDisplayed) {
            dataLayer.legacyDimensions = dataLayer.legacyDimensions.copy(lastViewDisplayed = screenName)
            queueOrSend(
                logEntry = LogEntry(
                    analyticsEntry = AnalyticsEntry.Screen(
                        screenName = screenName,
                        activity = activity
                    ),
                    analyticsTargets = ALL_ANALYTIC_TARGETS
                )
            )
        }
    }

    /**
     * Uses the same lookup as viewDisplayed but without logging, and returns unknown names
     * unchanged.
     */
    fun getScreenName(viewNameConstant: String): String {
        return sGANameByViewName[viewNameConstant] ?: viewNameConstant
    }

    /**
     * Category, action and label are cut to 100 characters. A null label or value is left out of
     * the bundle, and the value is stored as a string. The entry goes to Firebase only, through
     * the queue.
     */
    fun logLegacyGoogleAnalyticsEventToFirebase(
        category: String,
        action: String,
        label: String? = null,
        value: Long? = null
    ) = logBundleEvent(
        action = "sjga_legacy_event",
        bundle = Bundle().apply {
            putString("sjga_category", category.take(100))
            putString("sjga_action", action.take(100))
            label?.let { putString("sjga_label", it.take(100)) }
            value?.let { putString("sjga_value", it.toString()) }
        },
        analyticsTargets = listOf(AnalyticsTarget.FIREBASE),
    )

    /**
     * Flushing before sending keeps queued entries ahead of the new one. With forceQueue true, the
     * entry is queued even when transmission is allowed.
     */
    private fun queueOrSend(
        logEntry: LogEntry,
        forceQueue: Boolean = false
    ) {
        if (shouldTransmitAnalytics() && !forceQueue) {
            sendPendingEvents()
            logEntryImmediately(logEntry)
        } else {
            synchronized(this) {
                pendingEntries.add(logEntry)
                logcatAnalyticsLogger.logGeneralInfo("Queueing 1 analytics event (now has ${pendingEntries.size}) for later transmission")
            }
        }
    }

    /**
     * Goes straight to the Firebase handler, bypassing the queue and the transmit check.
     */
    fun setUserProperty(key: String, value: String) =
        firebaseAnalyticsHandler.setUserProperties(key to value)

    fun logAction(actionName: String, contextVariables: Map<String, String>?, analyticTargets: List<AnalyticsTarget>) {
        queueOrSend(
            logEntry = LogEntry(
                analyticsEntry = AnalyticsEntry.Action(
                    actionName = actionName,
                    contextVariables = contextVariables
                ),
                analyticsTargets = analyticTargets
            )
        )
    }

    fun logBundleEvent(action: String, bundle: Bundle, analyticsTargets: List<AnalyticsTarget>) {
        queueOrSend(
            logEntry = LogEntry(
                analyticsEntry = AnalyticsEntry.BundleEvent(
                    action = action,
                    bundle = bundle
                ),
                analyticsTargets = analyticsTargets
            )
        )
    }

    /**
     * A null locale gives an "Automatisk (...)" label built from the application locale, as in
     * getLanguage.
     */
    fun setSelectedLocale(locale: Locale?) {
        val language = getLanguage(locale)
        dataLayer.legacyDimensions = dataLayer.legacyDimensions.copy(language = language)
        Timber.d("selectedLanguage = %s", language)
        updateCustomDimension()
    }

    fun setDiscountDimension(dimension: String?) {
        dataLayer.legacyDimensions = dataLayer.legacyDimensions.copy(discountDimension = dimension)
        updateCustomDimension()
    }

    fun setCustomerInNDIQuarantine(quarantine: Boolean) {
        Timber.d("In NDI quarantine: %s", quarantine)
        dataLayer.legacyDimensions = dataLayer.legacyDimensions.copy(
            quarantineDimension = if (quarantine) "ndi-quarantine: yes" else "ndi-quarantine: no"
        )
        updateCustomDimension()
    }

    fun setTravelState(@TravelState travelState: Int) {
        dataLayer.legacyDimensions = dataLayer.legacyDimensions.copy(travelState = travelState.toString())
        updateCustomDimension()
    }

    /**
     * Sends a Dimensions entry through logEntryImmediately, bypassing both the queue and the
     * shouldTransmitAnalytics check, right after each legacyDimensions change.
     */
    private fun updateCustomDimension() = logEntryImmediately(
        entry = LogEntry(
            analyticsEntry = AnalyticsEntry.Dimensions
        )
    )

    /**
     * Returns the locale's language name in Swedish with each word capitalized. A null locale
     * falls back to "Automatisk (X)", where X is the language of the application locale.
     */
    private fun getLanguage(locale: Locale?): String = locale
        ?.getDisplayLanguage(LOCALE_SWEDEN)
        ?.capitalizeWords()
        ?: String.format(
            "Automatisk (%s)",
            getLanguage(se.sj.android.util.Application.getApplicationLocale())
        )

    /**
     * Field order matches the combineLatest sources: app active first, then data layer
     * initialized.
     */
    private class InitState(
        val isApplicationActive: Boolean,
        val isDataLayerInitialized: Boolean
    )

    companion object {
        private const val ACTION_DUPLICATE_COMPANY_CONTRACT = "company-contract-duplicate"
        private const val ACTION_ILLEGAL_COMPANY_CONTRACT_COUNT = "company-contract-illegal-count"
        private val BIRTHDAY_YEAR_FORMAT = DateTimeFormatterBuilder().appendValue(ChronoField.YEAR).toFormatter()

        // Maps view constants to screen names. Entries mapped to "" suppress logging in
        // viewDisplayed, and constants that are not in the map are used as they are.
        private val sGANameByViewName: Map<String, String> = ImmutableMap.builder<String, String>().put("VIEW_ACCOUNT", "my page").put("VIEW_PURCHASE", "buy trip").put("VIEW_PURCHASE_SELECT_LOCATION", "buy trip - select station").put("VIEW_TRAVELROUTE_SUBSCRIPTIONS", "").put("VIEW_TRAVELROUTE_SUBSCRIPTION_DETAILS", "").put("VIEW_ENGINEERING_MODE", "engineering mode").put("intro - 1", "intro - 1").put("intro - 2", "intro - 2").put("intro - 3", "intro - 3").put("intro - 4", "intro - 4").put("VIEW_TRAFFIC_INFO_REMARKS", "traffic information - traffic changes").put("VIEW_TRAFFIC_INFO_STATION_PICKER", "trafikinfo").put("VIEW_TRAFFIC_INFO_STATION", "trafikinfo").put("VIEW_TRAFFIC_INFO_ROOT", "traffic information").put("VIEW_TRAFFIC_INFO_TRAIN_MAP_DETAILS", "trafikinfo").put("VIEW_TRAFFIC_INFO_TRAIN", "traffic information - train info").put("VIEW_FEEDBACK", "customer service - feedback").put("VIEW_LOST_PROPPERY", "customer service - lost property").put("VIEW_CONTACT", "customer service - contact us").put("VIEW_SETTINGS", "customer service - settings").put("VIEW_FAQ", "customer service - faq").put("VIEW_TRAFFIC_INFO_DETAILS", "traffic information - station info").put("VIEW_RATE", "customer service - rate").build()
    }
}
