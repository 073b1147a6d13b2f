package se.sj.android.profile.point_account

/**
 * Wraps an error for the point account screen, which shows it in its error dialog.
 */
class LocalizedException(cause: Throwable) : Exception(cause)
