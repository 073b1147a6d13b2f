@file:JvmName("AndroidFlowables")

package com.melsanor.apputils.rxjava.util

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * Retry with exponential backoff.
 *
 * Besides the backoff delay, a retry is also triggered by [retryWhen] or, after the network
 * becomes connected, by a random delay up to the first backoff delay.
 */
fun <T> Flowable<T>.retryNetworkRequest(
    context: Context,
    backoff: Backoff = DEFAULT_NETWORK_BACKOFF,
    scheduler: Scheduler = Schedulers.computation(),
    maxRetryCount: Int = Int.MAX_VALUE,
    retryIf: (Throwable) -> Boolean = { true },
    retryWhen: Completable = Completable.never()
): Flowable<T> {
    // The first retry's delay bounds the random wait after reconnect; Random.nextLong throws if
    // this is not positive.
    val firstAttemptDelay = backoff.getDelayForAttempt(1)
    // Defer draws a fresh random delay on each subscription instead of reusing one value.
    val retryOneOrMoreTimes = awaitNetworkConnectedCompletable(context)
        .andThen(Completable.defer { Completable.timer(Random.nextLong(0L, firstAttemptDelay), TimeUnit.MILLISECONDS, scheduler) })
    // Whichever of retryWhen or the reconnect timer signals first triggers the retry; the other is
    // disposed.
    val alternativeRetryWhen = Completable.ambArray(
        retryWhen,
        retryOneOrMoreTimes
    )

    return retry(
        maxRetryCount,
        backoff,
        scheduler,
        retryIf,
        alternativeRetryWhen
    )
}
