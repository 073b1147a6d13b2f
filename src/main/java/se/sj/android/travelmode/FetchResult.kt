/*
 * Wraps a fetched value with the time it was obtained; Failure and Loading keep the previous value
 * and last fetch time, while Success stamps the current time by default.
 */
package se.sj.android.travelmode

import java.time.ZonedDateTime

sealed class FetchResult<T>(val result: T, val timestamp: ZonedDateTime?) {

    class Success<T>(newResult: T, timestamp: ZonedDateTime = ZonedDateTime.now()) : FetchResult<T>(newResult, timestamp)

    class Failure<T>(oldResult: T, throwable: Throwable, lastFetch: ZonedDateTime?) : FetchResult<T>(oldResult, lastFetch)

    class Loading<T>(oldResult: T, lastFetch: ZonedDateTime?) : FetchResult<T>(oldResult, lastFetch)
}
