package se.sj.android.util

/**
 * Carries the value of a Result that succeeded.
 */
data class Success<T>(val value: T) : Result<T>()
