/*
 * Adds RxJava extension functions on Single, mostly thin adapters that convert to Observable,
 * Flowable or Maybe and reuse operators defined elsewhere. They cover repeating, retrying, making
 * a Single hot, subscribing without a handle, turning nullable, Optional or typed results into
 * Maybe, replacing errors with an empty Optional, and mapping emitted iterables.
 * subscribeAndMakeHot and fireAndForget subscribe to the upstream as soon as they are called.
 */
package com.melsanor.apputils.rxjava.util

import com.melsanor.apputils.common.util.Optional

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.SingleSubject

import java.util.TimeZone
import java.util.concurrent.TimeUnit

fun <T> Single<T>.repeatWhenTimeUnitChanges(
    timeUnit: TimeUnit,
    scheduler: Scheduler,
    timeZone: TimeZone = TimeZone.getDefault()
): Observable<T> = toObservable().repeatWhenTimeUnitChanges(timeUnit, scheduler, timeZone)

fun <T> Single<T>.repeatDelayed(
    delay: Long,
    timeUnit: TimeUnit,
    scheduler: Scheduler = Schedulers.io()
): Observable<T> = toObservable().repeatDelayed(delay, timeUnit, scheduler)

/**
 * The upstream runs once, right away; the SingleSubject caches its success or error and replays it
 * to every later subscriber.
 */
fun <T> Single<T>.subscribeAndMakeHot(): Single<T> = SingleSubject.create<T>().also { subscribe(it) }

fun <T : Any> Single<T>.suppressDispose(
    onDisposedSuccess: (T) -> Unit = {},
    onDisposedError: (Throwable) -> Unit = {}
): io.reactivex.Single<T> {
    return SuppressDisposeSingle(this, onDisposedSuccess, onDisposedError)
}

fun <T> Single<T>.fireAndForget(errorConsumer: (Throwable) -> Unit) {
    // Success values are discarded, and the returned Disposable is dropped, so this subscription
    // cannot be cancelled by the caller.
    subscribe(emptyConsumer(), Consumer { errorConsumer(it) })
}

fun <T> Single<out Iterable<T>>.flattenAsObservable(): Observable<T> = flattenAsObservable(identity())

/**
 * Each mapper result is passed through toMaybe, so the outcome depends on whether it is null.
 */
fun <T, R> io.reactivex.Single<T>.mapNullable(mapper: (T) -> R?): io.reactivex.Maybe<R> = flatMapMaybe { mapper(it).toMaybe() }

fun <T> Single<Optional<T>>.unwrapOptional(): Maybe<T> = mapNullable { it.value }

/**
 * Behaves like the predicate overload below, with truePredicate() deciding which errors become an
 * empty Optional.
 */
fun <T> Single<Optional<T>>.onErrorEmptyOptional(): Single<Optional<T>> {
    val predicate: (Throwable) -> Boolean = truePredicate()
    return onErrorResumeNext {
        if (predicate(it)) {
            io.reactivex.Single.just(Optional.empty())
        } else {
            io.reactivex.Single.error(it)
        }
    }
}

/**
 * Reified R makes the is-check real at runtime; a value of another type, or null, gives an empty
 * Maybe.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified R> Single<out Any?>.ofType(): Maybe<R> = filter { it is R }
    .map {
        it as R
    }

fun <T> Single<Optional<T>>.onErrorEmptyOptional(predicate: (Throwable) -> Boolean): Single<Optional<T>> {
    return onErrorResumeNext {
        if (predicate(it)) {
            io.reactivex.Single.just(Optional.empty())
        } else {
            io.reactivex.Single.error(it)
        }
    }
}

// Without a backoff, retries may start right away; with one, retryWhen defaults to never triggering.
fun <T> Single<T>.retry(
    maxRetryCount: Int = Int.MAX_VALUE,
    backoff: Backoff? = null,
    scheduler: Scheduler = Schedulers.computation(),
    retryIf: (Throwable) -> Boolean = { true },
    retryWhen: Completable = if (backoff == null) Completable.complete() else Completable.never()
): Single<T> = toFlowable()
    .retry(maxRetryCount, backoff, scheduler, retryIf, retryWhen)
    .firstOrError()

/**
 * Builds a new List per emission; mapIterableTo instead calls destinationSupplier on every
 * emission, so each result gets a fresh collection.
 */
fun <T, TL : Iterable<T>, R> io.reactivex.Single<TL>.mapIterable(transform: (T) -> R): io.reactivex.Single<List<R>> = map { it.map(transform) }
fun <T, TL : Iterable<T>, R, C : MutableCollection<in R>> io.reactivex.Single<TL>.mapIterableTo(destinationSupplier: () -> C,
                                                                                                transform: (T) -> R): io.reactivex.Single<C> = map { it.mapTo(destinationSupplier(), transform) }
