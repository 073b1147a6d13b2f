/*
 * Exposes network connectivity as a Flow<Boolean> and wraps retry backoff functions so they can
 * wait on that connectivity. The networkBackoff overloads build an exponentialBackoff and pass it
 * to resumeWhenNetworkIsConnected. That function opens a connectivity flow on the application
 * context and hands it, with the backoff and the error predicate, to a closure object.
 * isNetworkConnected and awaitNetworkConnected read the first value, or the first true value, from
 * the same flow.
 */
package com.melsanor.apputils.common.coroutines

import android.content.Context
import android.net.ConnectivityManager
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first

/**
 * Time-unit overload: by default the interval is 1000 ms, the randomization factor is 0.5 and the
 * multiplier is 2.0, and only IOException counts as a network error.
 */
@JvmOverloads
fun networkBackoff(
    context: Context,
    interval: Long = 1000L,
    timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
    randomizationFactor: Double = 0.5,
    multiplier: Double = 2.0,
    isNetworkError: (Throwable) -> Boolean = { it is IOException },
    ignoreCurrentState: Boolean = true,
): suspend (Int, Throwable) -> Unit =
    exponentialBackoff(
        interval = interval,
        timeUnit = timeUnit,
        randomizationFactor = randomizationFactor,
        multiplier = multiplier,
    ).resumeWhenNetworkIsConnected(context, isNetworkError, ignoreCurrentState)

/**
 * Takes a kotlin Duration in place of an interval with a TimeUnit, and has the same other
 * defaults.
 */
@JvmOverloads
fun networkBackoff(
    context: Context,
    interval: Duration,
    randomizationFactor: Double = 0.5,
    multiplier: Double = 2.0,
    isNetworkError: (Throwable) -> Boolean = { it is IOException },
    ignoreCurrentState: Boolean = true,
): suspend (Int, Throwable) -> Unit =
    exponentialBackoff(
        interval = interval,
        randomizationFactor = randomizationFactor,
        multiplier = multiplier,
    ).resumeWhenNetworkIsConnected(context, isNetworkError, ignoreCurrentState)

/**
 * ERROR level makes any call fail to compile, which sends callers to the extension.
 */
@Deprecated(
    message = "Use the extension",
    level = DeprecationLevel.ERROR,
    replaceWith = ReplaceWith("backoff.resumeWhenNetworkIsConnected(context)"),
)
fun networkBackoff(
    context: Context,
    backoff: suspend (attempt: Int, e: Throwable) -> Unit,
): suspend (attempt: Int, e: Throwable) -> Unit = backoff.resumeWhenNetworkIsConnected(context)

@Deprecated(
    message = "Use the extension",
    level = DeprecationLevel.ERROR,
    replaceWith = ReplaceWith(
        imports = [],
        expression = "backoff.resumeWhenNetworkIsConnected(context, isNetworkError = isNetworkError)",
    ),
)
fun networkBackoff(
    context: Context,
    backoff: suspend (attempt: Int, e: Throwable) -> Unit,
    isNetworkError: (Throwable) -> Boolean = { it is IOException },
): suspend (attempt: Int, e: Throwable) -> Unit = backoff.resumeWhenNetworkIsConnected(
    context = context,
    isNetworkError = isNetworkError,
)

/**
 * Uses applicationContext so the flow keeps no shorter-lived Context. Because the flow drops
 * repeats, its first value is the current state: with ignoreCurrentState true, being online now
 * does not count, and only the next change is seen.
 */
fun (suspend (attempt: Int, e: Throwable) -> Unit).resumeWhenNetworkIsConnected(
    context: Context,
    isNetworkError: (Throwable) -> Boolean = { it is IOException },
    ignoreCurrentState: Boolean = true,
): suspend (attempt: Int, e: Throwable) -> Unit = context.applicationContext.let { appContext ->
    networkConnectivityFlow(appContext)
        // Skip the current state so that only later connectivity changes are seen
        .let { if (ignoreCurrentState) it.drop(1) else it }
        .let { awaitNetworkConnected ->
            NetworkResumeWhenNetworkIsConnectedClosure2(this, isNetworkError, awaitNetworkConnected)
        }
}

/**
 * first() returns the first value and then cancels collection, which unregisters the callback.
 */
suspend fun isNetworkConnected(context: Context): Boolean = networkConnectivityFlow(context).first()

suspend fun awaitNetworkConnected(context: Context) {
    // Suspends until a true value arrives, for example through false, false, true.
    networkConnectivityFlow(context.applicationContext)
        .first { it }
}

/**
 * conflate keeps only the newest value for a slow collector, and distinctUntilChanged turns true,
 * true, false into true, false.
 */
fun networkConnectivityFlow(context: Context): Flow<Boolean> = callbackFlow {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkCallback: NetworkMonitor = NetworkMonitor.NetworkCallback(connectivityManager, this)
    networkCallback.register()
    // Keeps the producer open until the collector cancels, then unregisters the callback.
    awaitClose { networkCallback.unregister() }
}.conflate().distinctUntilChanged()
