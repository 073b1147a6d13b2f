package com.melsanor.apputils.common.coroutines

import com.melsanor.apputils.common.util.exponentialBackoffDelayForAttempt
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlinx.coroutines.delay

/**
 * A backoff that retries at once.
 */
val noBackoff: suspend (attempt: Int, error: Throwable) -> Unit = { _, _ -> }

/**
 * A backoff that waits longer before every attempt: [interval] before the first retry, then
 * [multiplier] times the wait before, each wait spread at random by up to [randomizationFactor]
 * of it either way.
 */
fun exponentialBackoff(
    interval: Long,
    timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
    randomizationFactor: Double = 0.5,
    multiplier: Double = 2.0,
): suspend (attempt: Int, error: Throwable) -> Unit = { attempt, _ ->
    delay(exponentialBackoffDelayForAttempt(interval, timeUnit, attempt, randomizationFactor, multiplier))
}

/**
 * Same as the overload above, with the interval as a [Duration].
 */
fun exponentialBackoff(
    interval: Duration,
    randomizationFactor: Double = 0.5,
    multiplier: Double = 2.0,
): suspend (attempt: Int, error: Throwable) -> Unit =
    exponentialBackoff(interval.inWholeMilliseconds, TimeUnit.MILLISECONDS, randomizationFactor, multiplier)
