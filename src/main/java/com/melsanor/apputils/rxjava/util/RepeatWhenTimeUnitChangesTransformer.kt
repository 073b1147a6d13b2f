/*
 * Wraps the repeatWhenTimeUnitChanges extension in one transformer for Completable, Flowable and
 * Observable sources. A single instance, set up with a unit, scheduler and time zone, can be
 * passed to compose on any of the three types. Each apply forwards the stored settings unchanged.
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
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/** Repeat a source observable when the specified time unit (such as a day) changes
 *  between the moment of subscription and repetition. */
public class RepeatWhenTimeUnitChangesTransformer<T: Any>(
        private val timeUnit: TimeUnit,
        private val scheduler: Scheduler,
        private val timeZone: TimeZone):
        ObservableTransformer<T, T>,
        FlowableTransformer<T, T>,
        CompletableTransformer {
    /**
     * Unlike RepeatDelayedTransformer, this class makes no argument check, so any unit and time
     * zone are accepted at construction.
     */
    override fun apply(upstream: Completable): CompletableSource {
        return upstream.repeatWhenTimeUnitChanges(timeUnit, scheduler, timeZone)
    }

    override fun apply(upstream: Flowable<T>): Publisher<T> {
        return upstream.repeatWhenTimeUnitChanges(timeUnit, scheduler, timeZone)
    }

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return upstream.repeatWhenTimeUnitChanges(timeUnit, scheduler, timeZone)
    }
}
