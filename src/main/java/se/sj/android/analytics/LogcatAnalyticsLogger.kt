/*
 * Writes analytics events to Logcat as readable text, under a separate tag for each analytics
 * system. Adobe and Firebase messages are written only while the preferences' tracing switch is
 * on. General debug info is always written. Firebase formatting sits inside a try block, so any
 * exception there becomes a warning instead of a crash.
 */
package se.sj.android.analytics

import android.os.Bundle
import android.util.Log

import javax.inject.Inject
import javax.inject.Singleton

import se.sj.android.preferences.Preferences

import timber.log.Timber

@Singleton
class LogcatAnalyticsLogger
@Inject constructor(
  private val preferences: Preferences
) {
  companion object {

    // Firebase Analytics = FA
    // Adobe Analytics = AA
    // Google Analytics = GA
    // Debug analytics = DA
    //
    // Prefix with SJ to simplify filtering
    const val TAG_FIREBASE_ANALYTICS = "SJFA"
    const val TAG_ADOBE_ANALYTICS = "SJAA"
    const val TAG_GOOGLE_ANALYTICS = "SJGA"
    const val TAG_DEBUG_ANALYTICS = "SJDA"
  }

  // SJ DA

  fun logGeneralInfo(description: String) {
    Log.i(TAG_DEBUG_ANALYTICS, description)

  }

  // SJ AA

  fun logAdobeAnalytics(type: String, name: String, parameters: Map<String, String>? = null) {
    // The parameters are sorted by key, with one "key: value" per line, so {b=2, a=1} prints "a:
    // 1" then "b: 2". When parameters is null, the text "null" is appended after the header.
    if (preferences.isAnalyticsTracingEnabled()) {
      val message = buildString {
        append("Adobe Analytics: $type: $name")
        append("\n")
        append(parameters
            ?.entries
            ?.sortedBy { it.key }
            ?.joinToString("\n") { (key: String, value: String) -> "$key: $value" })
      }
      Log.i(TAG_ADOBE_ANALYTICS, message)
    }
  }

  // SJ FA

  fun logFirebaseAnalytics(type: String, description: String, bundle: Bundle?) {
    try { // Don't allow this to crash the app, this is only for debugging.
      if (preferences.isAnalyticsTracingEnabled()) {
        val message = buildString {
          append("Firebase Analytics: ")
          append(type)
          append(": ")
          append(description)
          append(" {")
          // A null bundle gives just "... { }". Each entry adds " key=value", with null values
          // printed as "<null>". For example, key id holding 5 with type t and description d gives
          // "Firebase Analytics: t: d { id=5 }".
          bundle?.keySet()?.let { keySet ->
            for (key: String in keySet) {
              val extra = bundle[key] as Any?
              append(' ')
              append(key)
              append("=")
              append(extra ?: "<null>")
            }
          }
          append(" }")
        }
        Log.i(TAG_FIREBASE_ANALYTICS, message)
      }
    } catch (e: Exception) {
      Timber.w(e.message)
    }
  }
}
