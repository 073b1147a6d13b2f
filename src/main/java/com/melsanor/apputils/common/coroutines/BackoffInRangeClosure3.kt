/*
 * Wraps a retry callback so each call takes at least minDelay and abandons the callback after
 * maxDelay, both converted to milliseconds via timeUnit.
 */
package com.melsanor.apputils.common.coroutines

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Runs [inRange] bounded by [maxDelay] while making sure that at least [minDelay] passes before returning.
 */
internal class BackoffInRangeClosure3(
    private val inRange: suspend (attempt: Int, error: Throwable) -> Unit,
    private val timeUnit: TimeUnit,
    private val minDelay: Long,
    private val maxDelay: Long,
) : suspend (Int, Throwable) -> Unit {

    override suspend fun invoke(attempt: Int, error: Throwable) {
        coroutineScope {
            // The scope waits for this child, so a 10 ms callback with minDelay 100 ms still
            // returns after about 100 ms.
            launch { delay(timeUnit.toMillis(minDelay)) }
            withTimeoutOrNull(timeUnit.toMillis(maxDelay)) { inRange(attempt, error) }
        }
    }
}
