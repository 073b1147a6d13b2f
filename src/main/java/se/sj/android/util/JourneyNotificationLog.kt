package se.sj.android.util

import timber.log.Timber

/**
 * Logs a step of the journey notification scheduling and display under one tag, so the whole flow
 * can be followed in the log.
 */
fun logJourneyNotification(message: String) {
    Timber.tag("JourneyNotification").i(message)
}
