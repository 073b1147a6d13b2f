package com.melsanor.apputils.rxjava.util

import com.melsanor.apputils.common.util.Optional
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.TimeZone
import java.util.concurrent.TimeUnit

@Deprecated("You likely want to use refCount(timeout, unit) rather than this which was introduced in 2.2.0")
@JvmOverloads
fun <T : Any> Observable<T>.delayDispose(
        delay : Long,
        timeUnit : TimeUnit,
        scheduler : Scheduler = Schedulers.computation()
) : Observable<T> =
        DelayDisposeObservable(this, delay, timeUnit, scheduler)

/**
 * The callbacks take over any signals the source delivers after the downstream has disposed.
 */
fun <T : Any> Observable<T>.suppressDispose(
        onDisposedNext : (T) -> Unit = {},
        onDisposedComplete : () -> Unit = {},
        onDisposedError : (Throwable) -> Unit = {}
) : Observable<T> =
        SuppressDisposeObservable(this, onDisposedNext, onDisposedComplete, onDisposedError)

/**
 * minTimeBetweenEmissions is measured on the given scheduler.
 */
fun <T : Any> Observable<T>.rateLimit(
        minTimeBetweenEmissions : Long,
        timeUnit : TimeUnit,
        scheduler : Scheduler
) : Observable<T> =
        RateLimitingObservable(this, minTimeBetweenEmissions, timeUnit, scheduler)

fun <T> Observable<T>.bufferDebounced(
        timeout: Long,
        unit: TimeUnit,
        scheduler: Scheduler = Schedulers.computation()
) : Observable<List<T>> =
        publish {
            // Sharing the source through publish lets the debounce and the buffer see one
            // subscription; each list is closed once no item has arrived for the timeout, so a
            // burst of items comes out as a single list.
            it.buffer(it.debounce(timeout, unit, scheduler))
        }

/**
 * Each completion of the source waits for the next boundary of the time unit before resubscribing,
 * so the source runs once per unit.
 */
fun <T> Observable<T>.repeatWhenTimeUnitChanges(
        timeUnit : TimeUnit,
        scheduler : Scheduler,
        timeZone : TimeZone = TimeZone.getDefault()
) : Observable<T> =
        repeatWhen { it.flatMapSingle { nextTimeUnit(timeUnit, scheduler, timeZone) } }

/**
 * combineLatest emits nothing until both sources have emitted, then re-emits the latest source
 * value each time the time unit ticks; values are moved to the scheduler first so both sides are
 * delivered there.
 */
fun <T> Observable<T>.reEmitWhenTimeUnitChanges(
        timeUnit : TimeUnit,
        scheduler : Scheduler,
        timeZone : TimeZone = TimeZone.getDefault()
) : Observable<T> =
        Observable.combineLatest(
                observeOn(scheduler),
                observeTimeUnit(timeUnit, scheduler, timeZone),
                BiFunction<T, Long, T> { result, _ -> result }
        )

/**
 * Resubscribes after every completion once the delay has passed; errors are not repeated.
 */
fun <T> Observable<T>.repeatDelayed(
        delay : Long,
        timeUnit : TimeUnit,
        scheduler : Scheduler = Schedulers.io()
) : Observable<T> =
        repeatWhen { it.delay(delay, timeUnit, scheduler) }

fun <T, R> Observable<T>.switchMapMaybe(
        mapper: (T) -> Maybe<R>
): Observable<R> = switchMap { mapper(it).toObservable() }

fun <T, R> Observable<T>.switchMapMaybeDelayError(
        mapper: (T) -> Maybe<R>
): Observable<R> = switchMapDelayError { mapper(it).toObservable() }

/**
 * Retries this source observable according to the provided [backoff] strategy, but only when
 * the source throws and only when the [retryIf] predicate is true.
 *
 * In addition, emits signals to the [retryWhen] completable to determine whether
 * the retry should take place.
 *
 * Note: backpressure strategy used is [BackpressureStrategy.ERROR]
 *
 * @param maxRetryCount The maximum number of times that the source should be retried
 * @param backoff The strategy to use to determine the delay between a failure and the next retry.
 * @param scheduler The scheduler that will be used by the backoff strategy when waiting the retries
 * @param retryIf Used with the [backoff] to determine if the retry should take place based on
 * the source emitting a given throwable
 * @param retryWhen Used alongside the [backoff] strategy to determine if the retry should take place
 * or not. Defaults to [Completable.complete] without a [backoff] and [Completable.never] with one.
 */
fun <T> Observable<T>.retry(
        maxRetryCount : Int = Int.MAX_VALUE,
        backoff : Backoff? = null,
        scheduler : Scheduler = Schedulers.computation(),
        retryIf : (Throwable) -> Boolean = { true },
        retryWhen: Completable = if(backoff == null) Completable.complete() else Completable.never()
): Observable<T> {
    // The source has no backpressure of its own, so ERROR makes a downstream that cannot keep up
    // fail with MissingBackpressureException instead of buffering without bound; the retry logic
    // is shared with the Flowable version.
    return toFlowable(BackpressureStrategy.ERROR)
            .retry(maxRetryCount, backoff, scheduler, retryIf, retryWhen)
            .toObservable()
}

/**
 * Map each nullable value of this stream to another value.
 */
fun <T, R> Observable<T>.mapNullable(
        mapper : (T) -> R?
) : Observable<R> =
        flatMapMaybe { mapper(it).toMaybe() }

/**
 * Map each value of this iterable stream of values to another value.
 */
fun <T, TL : Iterable<T>, R> Observable<TL>.mapIterable(
        transform : (T) -> R
) : Observable<List<R>> =
        map { it.map(transform) }

/**
 * Map all values of this iterable stream of values to another value into the provided collection.
 */
fun <T, TL : Iterable<T>, R, C : MutableCollection<in R>> Observable<TL>.mapIterableTo(
        destinationSupplier : () -> C,
        transform : (T) -> R
) : Observable<C> =
        map { it.mapTo(destinationSupplier(), transform) }

/**
 *
 * Filters the items emitted by an [Observable], retaining only those whose Class type is
 * [R] or it's subclasses.
 *
 * <img alt="" src="http://reactivex.io/operators/legacy/oftype.v3.png" />
 */
@Deprecated(
        level = DeprecationLevel.ERROR,
        message = "Use rxkotlin",
        replaceWith = ReplaceWith("ofType()", "io.reactivex.rxkotlin.ofType")
)
/**
 * R is reified, so its class is read at the call site and passed to the Java ofType overload.
 */
inline fun <reified R> Observable<*>.ofType(): Observable<R> = ofType(R::class.java)

/**
 * Filters out empty [Optional] values from the upstream [Observable] and emits the contained values.
 */
fun <T> Observable<Optional<T>>.filterEmptyOptional() : Observable<T> =
        flatMapMaybe { it.value.toMaybe() }
