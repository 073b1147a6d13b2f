package se.sj.android.extensions

/**
 * Exception used to report informational, non-fatal messages to Crashlytics.
 */
class InfoException(message: String) : RuntimeException(message)
