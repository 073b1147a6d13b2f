/*
 * Writes analytics traces to Logcat under three fixed tags: one for general info, one for Adobe
 * and one for Firebase. General info is always printed, but the Adobe and Firebase methods print
 * only while the injected preferences report analytics tracing as enabled.
 */
package se.sj.android.fagus.analytics.core

import android.os.Bundle
import android.util.Log
import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.preferences.Preferences
import timber.log.Timber

/**
 * Logs analytics to Logcat
 */
@Singleton
class FagusLogcatAnalyticsLogger @Inject constructor(
    private val preferences: Preferences
) {
    fun logGeneralInfo(description: String) {
        Log.i(TAG_DEBUG_ANALYTICS, description)
    }

    /**
     * Parameters are sorted by key and printed one "key: value" per line after the header. With
     * null parameters, the safe-call chain yields null, which the builder appends as the text
     * "null".
     */
    fun logAdobeAnalytics(type: String, name: String, parameters: Map<String, String>? = null) {
        if (preferences.isAnalyticsTracingEnabled()) {
            val description = StringBuilder("Adobe Analytics: $type: $name").apply {
                append("\n")
                append(parameters?.entries?.sortedBy { it.key }?.joinToString("\n") { "${it.key}: ${it.value}" })
            }.toString()

            Log.i(TAG_ADOBE_ANALYTICS, description)
        }
    }

    fun logFirebaseAnalytics(type: String, description: String, bundle: Bundle?) {
        // Any exception while building or printing the text is caught and logged as a warning
        // through Timber, so a tracing failure never reaches the caller.
        try {
            if (preferences.isAnalyticsTracingEnabled()) {
                val logText = buildString {
                    append("Firebase Analytics: ")
                    append(type)
                    append(": ")
                    append(description)
                    append(" {")
                    // Each key is appended as " key=value", with null values shown as "<null>".
                    // For example, a bundle holding a=1 and b=null gives "{ a=1 b=<null> }".
                    bundle?.keySet()?.forEach { key ->
                        val value = bundle.get(key)
                        append(" $key=${value ?: "<null>"}")
                    }
                    append(" }")
                }
                Log.i(TAG_FIREBASE_ANALYTICS, logText)
            }
        } catch (e: Exception) {
            Timber.w(e.message)
        }
    }

    companion object {
        const val TAG_ADOBE_ANALYTICS = "FAGUS_SJAA"
        const val TAG_FIREBASE_ANALYTICS = "FAGUS_SJFA"
        const val TAG_DEBUG_ANALYTICS = "FAGUS_SJDA" // General debug analytics information
    }
}
