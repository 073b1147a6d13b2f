package com.melsanor.apputils.rxjava.util

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * [Observable] that delays the disposal of its source.
 *
 * IMPORTANT: [Disposable.dispose] have to be called downstream
 * @param source the source in which the disposal would be delayed
 * @param delay time for which to delay the disposal
 * @param timeUnit the timeUnit of the delay
 * @param scheduler scheduler which will execute the disposal
 */
internal class DelayDisposeObservable<T : Any>(private val source: ObservableSource<T>,
                                               private val delay: Long,
                                               private val timeUnit: TimeUnit,
                                               private val scheduler: Scheduler) : Observable<T>() {

    init {
        // A zero or negative delay is rejected here instead of when the disposal is scheduled.
        require(delay > 0)
    }

    override fun subscribeActual(observer: Observer<in T>) {
        source.subscribe(DelayDisposeObserver(observer, delay, timeUnit, scheduler))
    }

    private class DelayDisposeObserver<T : Any>(actual: Observer<in T>,
                                          val delay: Long,
                                          val timeUnit: TimeUnit,
                                          val scheduler: Scheduler) : AtomicReference<Observer<in T>>(actual), Observer<T>, Disposable {

        private lateinit var disposable: Disposable

        override fun onSubscribe(d: Disposable) {
            this.disposable = d
            get()?.onSubscribe(this)
        }

        override fun onNext(t: T) {
            get()?.onNext(t)
        }

        override fun onError(e: Throwable) {
            get()?.onError(e)
        }

        override fun onComplete() {
            get()?.onComplete()
        }

        override fun isDisposed(): Boolean = get() == null || disposable.isDisposed

        override fun dispose() {
            // getAndSet makes a repeated dispose schedule the upstream disposal at most once.
            getAndSet(null)?.let {
                if (!disposable.isDisposed) {
                    // Captured in a local so the scheduled task disposes exactly this upstream;
                    // events arriving during the delay are dropped because the reference is
                    // already null.
                    val d = disposable
                    scheduler.scheduleDirect({ d.dispose() }, delay, timeUnit)
                }
            }
        }
    }
}
