package com.melsanor.apputils.rxjava.util

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Each completion of the source waits for the next time-unit boundary before resubscribing.
 */
fun <T> Flowable<T>.repeatWhenTimeUnitChanges(
    timeUnit: TimeUnit,
    scheduler: Scheduler,
    timeZone: TimeZone = TimeZone.getDefault()
): Flowable<T>
    = repeatWhen { obs -> obs.flatMapSingle { nextTimeUnit(timeUnit, scheduler, timeZone) } }


/**
 * combineLatest emits nothing until the source and the time-unit stream have each emitted once.
 * After that, it re-sends the latest source item on every time-unit change.
 */
fun <T> Flowable<T>.reEmitWhenTimeUnitChanges(
    timeUnit: TimeUnit,
    scheduler: Scheduler,
    timeZone: TimeZone = TimeZone.getDefault()
): Flowable<T>
    = Flowable.combineLatest(
    observeOn(scheduler),
    observeTimeUnit(timeUnit, scheduler, timeZone)
        .toFlowable(BackpressureStrategy.LATEST),
    BiFunction { t, _ -> t }
)


/**
 * Each completion resubscribes after the given delay. Errors are not repeated.
 */
fun <T> Flowable<T>.repeatDelayed(
    delay: Long,
    timeUnit: TimeUnit,
    scheduler: Scheduler = Schedulers.io()
): Flowable<T>
    = repeatWhen { it.delay(delay, timeUnit, scheduler) }


/**
 * @param maxRetryCount The maximum amount of attempts to retry.
 *        Defaults to Int.MAX_VALUE.
 * @param backoff Function that given the current attempt, will delay the retry.
 *        Defaults to null, which means not delaying the retry.
 * @param scheduler The Scheduler that retry code, backoff etc will run on.
 *        Defaults to Schedulers.computation().
 * @param retryIf Function that is ran on every attempt to determine if the error should be retried.
 *        Defaults to `{ true }`.
 * @param retryWhen Allows for a single messages to unlock a retry.
 *        Defaults to Completable.complete() when backoff is null
 *        and Completable.never() when backoff is set.
 */
fun <T> Flowable<T>.retry(
    maxRetryCount: Int = Int.MAX_VALUE,
    backoff: Backoff? = null,
    scheduler: Scheduler = Schedulers.computation(),
    retryIf: (Throwable) -> Boolean = { true },
    retryWhen: Completable
        = if (backoff == null) Completable.complete() else Completable.never()
): Flowable<T> {
    // The zipped range also counts the first failure, so one extra slot is needed; with
    // maxRetryCount 3 the range is 1..4 and the fourth error is rethrown. Int.MAX_VALUE is left
    // alone to avoid overflow.
    val correctedMaxRetryCount =
        if (maxRetryCount < Int.MAX_VALUE) maxRetryCount + 1
        else Int.MAX_VALUE

    val retryWhenCache = retryWhen.observeOn(scheduler)

    // A fourth error never reaches the check because the range has ended and zipWith completes,
    // which ends the retries without rethrowing the error.
    return retryWhen { errors ->
        errors
            .zipWith(Flowable.range(1, correctedMaxRetryCount),
                     BiFunction { error, retryCount: Int ->
                         RetryError(error, retryCount)
                     })
            .switchMapSingle { retryError ->
                if (retryError.retryCount < correctedMaxRetryCount && retryIf(retryError.error))
                    // Errors past the limit or rejected by retryIf are rethrown and end the
                    // stream.
                    Single.just(retryError.retryCount)
                else
                    Single.error(retryError.error)
            }
            .switchMapSingle { retryCount ->
                val completable =
                    if (backoff == null) {
                        // Without a backoff, the default complete() lets the retry happen
                        // immediately.
                        retryWhenCache
                    } else {
                        // Whichever of the backoff timer and retryWhen completes first unlocks the
                        // retry. With the default never(), only the timer can unlock it.
                        Completable.ambArray(
                            Completable.timer(backoff.getDelayForAttempt(retryCount),
                                              TimeUnit.MILLISECONDS,
                                              scheduler),
                            retryWhenCache
                        )
                    }
                // retryWhen only reacts to items, so the completion is turned into one item to
                // trigger the resubscription.
                completable.andThen(Single.just(Unit))
            }
    }
}


fun <T, TL : Iterable<T>, R> Flowable<TL>.mapIterable(transform: (T) -> R): Flowable<List<R>>
    = map { it.map(transform) }

fun <T, TL : Iterable<T>, R, C : MutableCollection<in R>> Flowable<TL>.mapIterableTo(
    destinationSupplier: () -> C,
    transform: (T) -> R
): Flowable<C>
    = map { it.mapTo(destinationSupplier(), transform) }
