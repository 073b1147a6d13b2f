/*
 * Throttles an upstream source so each observer gets values at least minDelay apart, keeping only
 * the newest value that arrives while it waits. Each subscription gets a RateLimitingObserver that
 * holds the latest notification in itself, as an AtomicReference, and schedules handleNotification
 * on its own worker. That handler emits at once if enough time has passed since lastEmission;
 * otherwise it puts the notification back and schedules a delayed run. Errors and completion
 * replace any waiting value and skip the delay.
 */
package com.melsanor.apputils.rxjava.util

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.internal.util.NotificationLite
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.NANOSECONDS
import java.util.concurrent.atomic.AtomicReference

class RateLimitingObservable<T: Any>(
        private val upstream: ObservableSource<T>,
        minDelay: Long,
        timeUnit: TimeUnit,
        private val scheduler: Scheduler,
        private val timeProvider: TimeProvider = DEFAULT_TIME_PROVIDER
): Observable<T>() {
    /**
     * Sub-millisecond delays truncate, so 500 microseconds gives 0 ms and fails this check, as
     * does a zero or negative delay.
     */
    private val minDelayMillis: Long = timeUnit.toMillis(minDelay).also {
        require(it > 0)
    }

    override fun subscribeActual(observer: Observer<in T>) {
        // Each subscriber gets its own worker, slot and lastEmission, so the limit applies per
        // subscription.
        upstream.subscribe(RateLimitingObserver(
                actual = observer,
                minDelayMillis = minDelayMillis,
                worker = scheduler.createWorker(),
                timeProvider = timeProvider))
    }

    interface TimeProvider {
        val currentMillis: Long
    }

    /**
     * The AtomicReference value is a one-item slot: null when empty, otherwise a NotificationLite
     * value, error or completion.
     */
    private class RateLimitingObserver<T: Any>(
            private val actual: Observer<in T>,
            private val minDelayMillis: Long,
            private val worker: Scheduler.Worker,
            private val timeProvider: TimeProvider
    ): AtomicReference<Any?>(), Observer<T>, Disposable {
        private lateinit var disposable: Disposable
        private var pendingEmission: Disposable? = null
        private val handleNotification = Runnable { handleNotification() }
        /**
         * Starting one full delay in the past lets the first value go out without waiting.
         */
        private var lastEmission = timeProvider.currentMillis - minDelayMillis

        override fun onSubscribe(d: Disposable) {
            disposable = d

            if (d.isDisposed) {
                worker.dispose()
            }

            actual.onSubscribe(this)
        }

        // Only the latest value is kept; a handler is scheduled when the slot was empty
        override fun onNext(t: T) {
            // A value replaced here is dropped, and the handler already scheduled reads the newer
            // one.
            if (getAndSet(NotificationLite.next(t)) == null) {
                worker.schedule(handleNotification)
            }
        }

        private fun handleNotification() {
            // Null when an earlier run already took the slot, or after disposal drained it.
            val notification = getAndSet(null) ?: return

            val currentMillis = timeProvider.currentMillis
            // With minDelay 100, lastEmission 1000 and now 1030, this gives 100 - 30 = 70 ms still
            // to wait. At now 1150 it gives -50, which is clamped to 0.
            val remainingDelay = (minDelayMillis - (currentMillis - lastEmission)).coerceAtLeast(0)

            // We update lastEmission only if the notification is actually being emitted
            when {
                remainingDelay <= 0 || NotificationLite.isError(notification) || NotificationLite.isComplete(notification) -> {
                    pendingEmission?.dispose()
                    pendingEmission = null

                    // accept returns true only for error or completion, after delivering it, so
                    // the worker is released only on termination.
                    if (NotificationLite.accept(notification, actual)) {
                        worker.dispose()
                    }
                    lastEmission = timeProvider.currentMillis
                }

                // If onNext stored a newer value meanwhile, the put-back fails and the newer value
                // stays. That onNext found the slot empty and scheduled its own handler run.
                pendingEmission == null && compareAndSet(null, notification) -> {
                    pendingEmission = worker.schedule(handleNotification, remainingDelay, MILLISECONDS)
                }

                // Otherwise the emission is already scheduled
            }
        }

        override fun onError(e: Throwable) {
            enqueueTermination(NotificationLite.error(e))
        }

        override fun onComplete() {
            enqueueTermination(NotificationLite.complete())
        }

        /**
         * The terminal notification overwrites any value still waiting, so that value is never
         * emitted.
         */
        private fun enqueueTermination(terminatingNotification: Any?) {
            set(terminatingNotification)

            when {
                // After disposal no handler runs. A pending error goes to RxJavaPlugins instead,
                // and completion is dropped.
                isDisposed -> consumeAndReportCurrentError()
                else -> worker.schedule(handleNotification) // Propagate termination ASAP, ignoring the minDelay
            }
        }

        override fun dispose() {
            disposable.dispose()
            worker.dispose()
            pendingEmission = null
            consumeAndReportCurrentError()
        }

        private fun consumeAndReportCurrentError() {
            getAndSet(null)?.also {
                if (NotificationLite.isError(it)) {
                    RxJavaPlugins.onError(NotificationLite.getError(it))
                }
            }
        }

        override fun isDisposed() = disposable.isDisposed
    }

    companion object {
        private val DEFAULT_TIME_PROVIDER = object: TimeProvider {
            // System.nanoTime is monotonic, so wall-clock changes cannot shorten or stretch the
            // delay.
            override val currentMillis get() = NANOSECONDS.toMillis(System.nanoTime())
        }
    }
}
