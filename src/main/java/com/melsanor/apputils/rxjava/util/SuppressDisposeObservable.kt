/*
 * Wraps an Observable source so that each subscriber is reached through a
 * BaseSuppressDisposeObserver subclass, which is given the subscriber and the next, completion and
 * error callbacks. The nested observer maps the base's generic hooks one to one onto Observer's
 * onSubscribe, onNext, onComplete and onError. Of these wrappers, only this one passes on more
 * than one value.
 */
package com.melsanor.apputils.rxjava.util

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

internal class SuppressDisposeObservable<T : Any>(
    private val upstream: ObservableSource<T>,
    private val onDisposedNext: (T) -> Unit,
    private val onDisposedComplete: () -> Unit,
    private val onDisposedError: (Throwable) -> Unit,
) : Observable<T>() {

    /**
     * RxJava calls this once per subscribe, so wrappers are never shared between subscribers.
     */
    override fun subscribeActual(observer: Observer<in T>) {
        upstream.subscribe(
            SuppressDisposeObserver(
                observer,
                onDisposedNext,
                onDisposedComplete,
                onDisposedError,
            )
        )
    }

    private class SuppressDisposeObserver<T : Any>(
        actual: Observer<in T>,
        onDisposedNext: (T) -> Unit,
        onDisposedComplete: () -> Unit,
        onDisposedError: (Throwable) -> Unit,
    ) : BaseSuppressDisposeObserver<T, Observer<in T>>(
        actual,
        onDisposedNext,
        onDisposedComplete,
        onDisposedError,
    ) {

        override fun Observer<in T>.subscribe(d: Disposable) {
            this.onSubscribe(d)
        }

        /**
         * Unlike the Maybe and Single variants, this hook can run many times, and it must do so
         * before the single terminal complete or error.
         */
        override fun Observer<in T>.next(t: T) {
            this.onNext(t)
        }

        override fun Observer<in T>.complete() {
            this.onComplete()
        }

        override fun Observer<in T>.error(e: Throwable) {
            this.onError(e)
        }
    }
}
