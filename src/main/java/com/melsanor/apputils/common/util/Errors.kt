@file:JvmName("Errors")

package com.melsanor.apputils.common.util

import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlin.random.Random

/**
 * Drops the frames of [clazz] from the stack trace of [throwable], so the trace starts where the
 * caller of that class stands. Returns the same throwable.
 */
fun <T : Throwable> removeClassFromStacktrace(throwable: T, clazz: Class<*>): T {
    throwable.stackTrace = throwable.stackTrace.filter { it.className != clazz.name }.toTypedArray()
    return throwable
}

/**
 * The delay in milliseconds before retry number [retryCount] (the first retry is 1): [delayFactor]
 * times [multiplier] to the power of the retries before it, spread at random by up to
 * [randomizationFactor] of the delay either way.
 */
@JvmOverloads
fun exponentialBackoffDelayForAttempt(
    delayFactor: Long,
    timeUnit: TimeUnit,
    retryCount: Int,
    randomizationFactor: Double = 0.5,
    multiplier: Double = 2.0
): Long {
    val delay = timeUnit.toMillis(delayFactor) * multiplier.pow((retryCount - 1).coerceAtLeast(0))
    val randomization = 1 + randomizationFactor * (Random.nextDouble() * 2 - 1)
    return (delay * randomization).toLong()
}
