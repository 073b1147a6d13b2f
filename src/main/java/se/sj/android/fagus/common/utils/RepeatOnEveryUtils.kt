/*
 * Repeats a suspend block while the calling coroutine is active, either every hour after a fixed
 * wait or at each wall-clock minute boundary via timeUntilNextMinute.
 */
package se.sj.android.fagus.common.utils

import kotlin.coroutines.coroutineContext
import kotlin.time.Duration.Companion.minutes
import kotlin.time.toJavaDuration
import kotlin.time.toKotlinDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.time.Duration
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

suspend fun repeatHourly(runnable: suspend () -> Unit) {
    while (coroutineContext.isActive) {
        // The wait comes first, so the first run is one hour after the call.
        delay(Duration.ofHours(1).toKotlinDuration())
        runnable()
    }
}

suspend fun runAndRepeatOnEveryMinute(runnable: suspend () -> Unit) {
    if (!coroutineContext.isActive) return
    runnable()
    while (true) {
        val now = LocalDateTime.now()
        delay(now.timeUntilNextMinute())
        if (!coroutineContext.isActive) break
        runnable()
    }
}

suspend fun repeatOnEveryMinute(runnable: suspend () -> Unit) {
    while (coroutineContext.isActive) {
        val now = LocalDateTime.now()
        delay(now.timeUntilNextMinute())
        runnable()
    }
}

// Time left until the start of the next full minute.
fun LocalDateTime.timeUntilNextMinute(): kotlin.time.Duration {
    // At 10:15:42 this gives 10:16:00, an 18-second wait; at exactly 10:15:00 the wait is a full
    // minute.
    val nextMinute = truncatedTo(ChronoUnit.MINUTES) + 1.minutes.toJavaDuration()
    return Duration.between(this, nextMinute).toKotlinDuration()
}
