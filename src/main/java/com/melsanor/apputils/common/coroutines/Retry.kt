package com.melsanor.apputils.common.coroutines

import java.util.concurrent.CancellationException

/**
 * A retry predicate for checked [Exception]s.
 */
val checkedExceptions: (Int, Throwable) -> Boolean = { _, error -> error !is RuntimeException }

/**
 * Simple version of [Flow.retry] that can be useful when there's no Flow that can
 * be retried.
 *
 * If retrying, then the exception that caused it can be found using [Throwable.suppressed].
 * So if the previous exception matters then printing the stack trace of the thrown
 * exception would look something like:
 * ```
 * withRetry(count = 1) {
 *     throw Exception()
 * }
 * // Prints:
 * // java.lang.Exception
 * //     [...]
 * //     Suppressed: java.lang.Exception
 * //     [...]
 * ```
 */
suspend fun <R> withRetry(
    count: Int = Int.MAX_VALUE,
    backoff: suspend (Int, Throwable) -> Unit = noBackoff,
    shouldRetry: (Int, Throwable) -> Boolean = { _, _ -> true },
    block: suspend (Int) -> R
): R {
    var i = 0
    var previous: Throwable? = null

    require(count >= 0) { "The retry count cannot be negative (was $count)" }

    while (true) {
        try {
            return block(i)
        } catch (e: Exception) {
            // Each new failure carries the one before it as suppressed, so the final exception
            // holds the whole chain of attempts.
            previous?.let(e::addSuppressed)

            // Cancellation is rethrown before the count or predicate is checked, so a cancelled
            // coroutine never retries.
            if (e is CancellationException) throw e
            // With count 2, attempts 0, 1 and 2 run, so count is the number of retries after the
            // first try.
            if (i >= count) throw e
            if (!shouldRetry(i, e)) throw e

            previous = e
            // Incremented before backoff, so backoff sees 1 for the first retry while block then
            // receives the same new index.
            i++

            backoff(i, e)
        }
    }
}
