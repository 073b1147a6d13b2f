/*
 * Failure case of Result, carrying the Throwable that caused it.
 */
package se.sj.android.util

data class Failure<T>(val error: Throwable) : Result<T>()
