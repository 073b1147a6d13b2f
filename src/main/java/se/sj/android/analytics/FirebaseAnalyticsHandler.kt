/*
 * Sends analytics entries to Firebase Analytics and mirrors each sent event or user property to
 * the logcat logger. log picks a route by entry type: plain events, prebuilt bundles, screen
 * views, and two error types that are turned into bundles. Any other entry is dropped. Each route
 * ends in one Firebase call followed by one logcat call with the same bundle.
 */
package se.sj.android.analytics

import android.app.Application
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class FirebaseAnalyticsHandler @Inject constructor(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val logcatAnalyticsLogger: LogcatAnalyticsLogger,
) : AnalyticsHandler {

    private lateinit var dataLayer: DataLayer

    override fun init(dataLayer: DataLayer) {
        this.dataLayer = dataLayer
    }

    override fun onApplicationCreate(application: Application) = Unit

    override fun log(entry: AnalyticsEntry) {
        when (entry) {
            is AnalyticsEntry.Event -> logEvent(entry)
            is AnalyticsEntry.BundleEvent -> logBundleEvent(entry.action, entry.bundle)
            is AnalyticsEntry.Screen -> logScreen(entry)
            is AnalyticsEntry.MsalError -> logBundleEvent("MsalError", Bundle().apply {
                // Error entries become events named after their type, and the message is cut to
                // its first 100 characters. A null message stores label as null.
                putString("error_code", entry.exception.errorCode)
                putString("source", entry.source)
                putString("label", entry.exception.message?.take(100))
            })
            is AnalyticsEntry.SJApiCreateTokenFromJwtError -> logBundleEvent("SJApiCreateTokenFromJwtError", Bundle().apply {
                putString("label", entry.error.message?.take(100))
            })
            else -> Unit // Do nothing
        }
    }

    /**
     * Each pair is set as its own Firebase user property, then all pairs are written to logcat
     * together in one bundle with an empty description. With a duplicate key, Firebase is set
     * twice and the bundle keeps the last value.
     */
    fun setUserProperties(vararg properties: Pair<String, String>) {
        properties.forEach { (key, value) ->
            firebaseAnalytics.setUserProperty(key, value)
        }
        logcatAnalyticsLogger.logFirebaseAnalytics(
            "user_property",
            "",
            Bundle().apply {
                properties.forEach { (key, value) -> putString(key, value) }
            },
        )
    }

    private fun logEventWithParams(event: String, params: Bundle) {
        firebaseAnalytics.logEvent(event, params)
        logcatAnalyticsLogger.logFirebaseAnalytics(
            "event",
            "action=$event",
            params,
        )
    }

    private fun logEvent(entry: AnalyticsEntry.Event) {
        val bundle = Bundle()
        // The label is added only when it is non-null, so an event without a label is sent with an
        // empty bundle.
        entry.label?.let { bundle.putString("label", it) }
        firebaseAnalytics.logEvent(entry.action, bundle)
        logcatAnalyticsLogger.logFirebaseAnalytics("event", "action=${entry.action}", bundle)
    }

    private fun logBundleEvent(action: String, bundle: Bundle) {
        firebaseAnalytics.logEvent(action, bundle)
        logcatAnalyticsLogger.logFirebaseAnalytics("event", "action=${action}", bundle)
    }

    private fun logScreen(entry: AnalyticsEntry.Screen) {
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, entry.screenName)
            // Screen class is the activity's simple class name and is left out when there is no
            // activity; the logcat line then shows activity=null.
            entry.activity?.javaClass?.simpleName?.let {
                putString(FirebaseAnalytics.Param.SCREEN_CLASS, it)
            }
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        logcatAnalyticsLogger.logFirebaseAnalytics(
            "currentScreen=${entry.screenName}",
            "activity=${entry.activity?.javaClass?.simpleName}",
            bundle,
        )
    }
}
