@file:JvmName("Streams")

package com.melsanor.apputils.rxjava.util

import com.melsanor.apputils.common.util.Optional
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Emits the time (in milliseconds, by [scheduler]'s clock) once when subscribed and then every
 * time a new [timeUnit] begins in [timeZone], for example at every midnight for [TimeUnit.DAYS].
 */
@JvmOverloads
fun observeTimeUnit(
    timeUnit: TimeUnit,
    scheduler: Scheduler,
    timeZone: TimeZone = TimeZone.getDefault()
): Observable<Long> = Observable.concat(
    Observable.fromCallable { scheduler.now(TimeUnit.MILLISECONDS) },
    nextTimeUnit(timeUnit, scheduler, timeZone).toObservable().repeat()
)

/**
 * Emits the time (in milliseconds, by [scheduler]'s clock) when the next [timeUnit] begins in
 * [timeZone], counted from the moment of subscription.
 */
@JvmOverloads
fun nextTimeUnit(
    timeUnit: TimeUnit,
    scheduler: Scheduler,
    timeZone: TimeZone = TimeZone.getDefault()
): Single<Long> = Single.defer {
    val now = scheduler.now(TimeUnit.MILLISECONDS)
    Single.timer(startOfNextTimeUnit(now, timeUnit, timeZone) - now, TimeUnit.MILLISECONDS, scheduler)
        .map { scheduler.now(TimeUnit.MILLISECONDS) }
}

/**
 * Calendar arithmetic keeps the boundaries right across daylight saving changes.
 */
private fun startOfNextTimeUnit(now: Long, timeUnit: TimeUnit, timeZone: TimeZone): Long =
    Calendar.getInstance(timeZone).run {
        timeInMillis = now
        when (timeUnit) {
            TimeUnit.DAYS -> {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                add(Calendar.DAY_OF_MONTH, 1)
            }
            TimeUnit.HOURS -> {
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                add(Calendar.HOUR_OF_DAY, 1)
            }
            TimeUnit.MINUTES -> {
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                add(Calendar.MINUTE, 1)
            }
            TimeUnit.SECONDS -> {
                set(Calendar.MILLISECOND, 0)
                add(Calendar.SECOND, 1)
            }
            else -> add(Calendar.MILLISECOND, 1)
        }
        timeInMillis
    }

/**
 * @see Observable.repeatDelayed
 */
@JvmOverloads
fun <T : Any> repeatDelayedTransformer(
    delay: Long,
    timeUnit: TimeUnit,
    scheduler: Scheduler = Schedulers.io()
): RepeatDelayedTransformer<T> = RepeatDelayedTransformer(delay, timeUnit, scheduler)

/**
 * @see Observable.reEmitWhenTimeUnitChanges
 */
@JvmOverloads
fun <T : Any> reEmitWhenTimeUnitChangesTransformer(
    timeUnit: TimeUnit,
    scheduler: Scheduler,
    timeZone: TimeZone = TimeZone.getDefault()
): ReEmitWhenTimeUnitChangesTransformer<T> = ReEmitWhenTimeUnitChangesTransformer(timeUnit, scheduler, timeZone)

fun <T> subscribeAndMakeHotTransformer(): SubscribeAndMakeHotTransformer<T> = SubscribeAndMakeHotTransformer()

/**
 * For flatMapMaybe: a present value is emitted, an empty [Optional] completes the Maybe empty.
 */
fun <T> maybeFromOptional(): Function<Optional<T>, MaybeSource<T>> = Function { it.value.toMaybe() }
