/*
 * Sends diagnostic messages to Crashlytics and mirrors each one to Timber at info level.
 */
package se.sj.android.extensions

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

fun logCrashlyticsInfo(msg: String) {
    Timber.i("Sending InfoException to Crashlytics: $msg")
    // Recorded as a non-fatal exception, unlike the hint, which only adds a line to the
    // Crashlytics log.
    FirebaseCrashlytics.getInstance().recordException(InfoException(msg))
}

fun logCrashlyticsHint(msg: String) {
    Timber.i("Sending hint to Crashlytics: $msg")
    FirebaseCrashlytics.getInstance().log(msg)
}
