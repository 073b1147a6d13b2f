/*
 * Wraps the repeatDelayed extension in one transformer for Observable, Flowable and Completable,
 * so one delay, unit and scheduler can be applied through compose to any of the three.
 */
package com.melsanor.apputils.rxjava.util

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

class RepeatDelayedTransformer<T: Any>(
        private val delay: Long,
        private val timeUnit: TimeUnit,
        private val scheduler: Scheduler
): ObservableTransformer<T, T>, FlowableTransformer<T, T>, CompletableTransformer {

    init {
        // The check runs when the transformer is built, not when it is applied. Only the number is
        // checked, not the unit, so a delay of 1 nanosecond passes.
        require(delay >= 1) { "Delay cannot be < 1" }
    }

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return upstream.repeatDelayed(delay, timeUnit, scheduler)
    }

    override fun apply(upstream: Flowable<T>): Publisher<T> {
        return upstream.repeatDelayed(delay, timeUnit, scheduler)
    }

    override fun apply(upstream: Completable): CompletableSource {
        return upstream.repeatDelayed(delay, timeUnit, scheduler)
    }
}
