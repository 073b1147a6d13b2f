@file:JvmName("Completables")

package com.melsanor.apputils.rxjava.util

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.CompletableSubject
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Each completion waits until the next boundary of timeUnit in timeZone, computed on scheduler,
 * before resubscribing, for example once every hour at the full hour.
 */
@JvmOverloads
fun Completable.repeatWhenTimeUnitChanges(timeUnit: TimeUnit, scheduler: Scheduler, timeZone: TimeZone = TimeZone.getDefault()): Completable = this
        .repeatWhen { completeNotifications: Flowable<Any> ->
            completeNotifications.flatMapSingle { nextTimeUnit(timeUnit, scheduler, timeZone) }
        }

/**
 * Resubscribes delay units after every completion; errors are not repeated and end the chain.
 */
@JvmOverloads
fun Completable.repeatDelayed(delay: Long, timeUnit: TimeUnit, scheduler: Scheduler = Schedulers.computation()): Completable = this
        .repeatWhen { completeNotifications: Flowable<Any> ->
            completeNotifications
                    .delay(delay, timeUnit, scheduler)
        }

/**
 * Subscribes right away, so the upstream runs once however many later subscribers there are, and
 * late subscribers get the cached terminal event.
 */
fun Completable.subscribeAndMakeHot(): Completable = CompletableSubject
        .create()
        .also { subscribe(it) }

/**
 * This operator can be used to continue executing the provided callbacks once its child is disposed.
 * This can be handy because the upstream won't be disposed in case a child is disposed
 *
 * @param onDisposedComplete this is what will be executed on a successful completion if the child has been disposed
 * @param onDisposedError this is what will be executed on an exception if the child has been disposed
 * @return a [Completable] that will not dispose it's upstream observable on dispose and will
 * execute the corresponding callback depending on whats happened
 */
fun Completable.suppressDispose(onDisposedComplete: () -> Unit = {}, onDisposedError: (Throwable) -> Unit = {}): Completable =
        SuppressDisposeCompletable(this, onDisposedComplete, onDisposedError)

/**
 * Only errors are handled; the returned Disposable is discarded, so this work can't be cancelled.
 */
fun Completable.fireAndForget(errorConsumer: (Throwable) -> Unit) {
    this
            .subscribe(emptyAction(), Consumer { errorConsumer(it) })
}

/**
 * With no backoff, retryWhen completes immediately and retries happen without waiting; with a
 * backoff it never completes, so only the backoff timing applies.
 */
fun Completable.retry(
        maxRetryCount: Int = Int.MAX_VALUE,
        backoff: Backoff? = null,
        scheduler: Scheduler = Schedulers.computation(),
        retryIf: (Throwable) -> Boolean = { true },
        retryWhen: Completable = if (backoff == null) Completable.complete() else Completable.never()): Completable =
        this
                .toFlowable<Unit>()
                .retry(maxRetryCount, backoff, scheduler, retryIf, retryWhen)
                .ignoreElements()
