/*
 * Wraps the reEmitWhenTimeUnitChanges extension as one transformer that works with both Flowable
 * and Observable compose. The time unit, scheduler and time zone are kept, so both overloads pass
 * the same settings.
 */
package com.melsanor.apputils.rxjava.util

import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import org.reactivestreams.Publisher
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/** Re-emit source items when a time unit (such as a day) changes compared to the
 *  previous emission. */
public class ReEmitWhenTimeUnitChangesTransformer<T: Any>(
        private val timeUnit: TimeUnit,
        private val scheduler: Scheduler,
        private val timeZone: TimeZone
): FlowableTransformer<T, T>, ObservableTransformer<T, T> {
    /**
     * Both overloads forward unchanged, and all of the behaviour lives in the extension function.
     */
    override fun apply(upstream: Flowable<T>): Publisher<T> = upstream.reEmitWhenTimeUnitChanges(timeUnit, scheduler, timeZone)

    override fun apply(upstream: Observable<T>): ObservableSource<T> = upstream.reEmitWhenTimeUnitChanges(timeUnit, scheduler, timeZone)
}
