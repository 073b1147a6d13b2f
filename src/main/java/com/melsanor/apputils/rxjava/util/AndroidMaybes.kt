@file:JvmName("AndroidMaybes")

package com.melsanor.apputils.rxjava.util

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * Retry with exponential backoff.
 *
 * See [Flowable.retryNetworkRequest][io.reactivex.Flowable] for description.
 */
fun <T> Maybe<T>.retryNetworkRequest(
    context: Context,
    backoff: Backoff = DEFAULT_NETWORK_BACKOFF,
    scheduler: Scheduler = Schedulers.computation(),
    maxRetryCount: Int = Int.MAX_VALUE,
    retryIf: (Throwable) -> Boolean = { true },
    retryWhen: Completable = Completable.never()
): Maybe<T> = toFlowable()
    .retryNetworkRequest(
        context,
        backoff,
        scheduler,
        maxRetryCount,
        retryIf,
        retryWhen
    )
    .firstElement()
