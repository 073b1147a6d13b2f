/*
 * Declares the shared logging calls for legacy events, server errors and displayed views;
 * viewDisplayed takes its activity as optional.
 */
package se.sj.android.analytics

import android.app.Activity

interface CommonAnalytics {

    fun logLegacyEvent(category: String, action: String)

    fun logLegacyEvent(category: String, action: String, label: String?)

    fun logLegacyEvent(category: String, action: String, label: String?, value: Long)

    fun logLegacyEvent(event: LegacyEvent)

    fun logServerError(e: Throwable?)

    fun viewDisplayed(viewName: String, activity: Activity? = null)
}
