/*
 * Writes breadcrumb text to the Firebase Crashlytics log. Event fields are formatted into one
 * line, empty view names are skipped, and log adds the thread name and caller and also writes to
 * Timber.
 */
package se.sj.android.analytics

import android.text.TextUtils

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.Locale

import timber.log.Timber

@Deprecated("Use firebase crashlytcis instead")
class CrashlyticsHelper {

    internal fun logEvent(category: String, action: String, label: String?, value: Long?) {
        // A null label or value appears as "null" in the text.
        FirebaseCrashlytics.getInstance().log(String.format(Locale.ENGLISH, "%s action=%s, label=%s, value=%s", category, action, label, value))
    }

    internal fun viewDisplayed(viewName: String) {
        if (!TextUtils.isEmpty(viewName)) {
            FirebaseCrashlytics.getInstance().log(viewName)
        }
    }

    companion object {
        fun log(message: String, issueId: String) {
            val currentThread = Thread.currentThread()
            val stackTraceElements = currentThread.stackTrace
            var caller = ""
            // Frame 3 of the current thread's stack trace is taken as the caller. With four or
            // fewer frames, the caller part stays empty.
            if (stackTraceElements.size > 3) {
                val canonicalName = stackTraceElements[3].className
                // Removes the package prefix, so "a.b.Foo" becomes "Foo". With no dot, idx is -1,
                // the range 0..-1 is empty and the name stays as it is.
                val idx = canonicalName.lastIndexOf(".")
                caller = " " + canonicalName.replaceRange(0..idx, "") + "#" + stackTraceElements[3].methodName
            }
            val text = "[" + currentThread.name + "]" + caller + ": " + message + " (" + issueId + ")"
            FirebaseCrashlytics.getInstance().log(text)
            Timber.d(text)
        }
    }
}
