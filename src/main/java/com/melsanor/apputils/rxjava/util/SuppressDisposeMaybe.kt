/*
 * Wraps a Maybe source so that each subscriber is reached through a BaseSuppressDisposeObserver
 * subclass, which is given the subscriber and the success, completion and error callbacks. The
 * nested observer maps the base's generic next, complete and error hooks onto the MaybeObserver's
 * onSuccess, onComplete and onError, which covers all three ways a Maybe can end.
 */
package com.melsanor.apputils.rxjava.util

import io.reactivex.Maybe
import io.reactivex.MaybeObserver
import io.reactivex.MaybeSource
import io.reactivex.disposables.Disposable

internal class SuppressDisposeMaybe<T : Any>(
    private val upstream: MaybeSource<T>,
    private val onDisposedSuccess: (T) -> Unit,
    private val onDisposedComplete: () -> Unit,
    private val onDisposedError: (Throwable) -> Unit,
) : Maybe<T>() {

    /**
     * A new wrapper is built per subscription, and the success callback is passed into the base's
     * next slot.
     */
    override fun subscribeActual(observer: MaybeObserver<in T>) {
        upstream.subscribe(
            SuppressDisposeObserver(
                observer,
                onDisposedSuccess,
                onDisposedComplete,
                onDisposedError,
            )
        )
    }

    private class SuppressDisposeObserver<T : Any>(
        actual: MaybeObserver<in T>,
        onDisposedNext: (T) -> Unit,
        onDisposedComplete: () -> Unit,
        onDisposedError: (Throwable) -> Unit,
    ) : BaseSuppressDisposeObserver<T, MaybeObserver<in T>>(
        actual,
        onDisposedNext,
        onDisposedComplete,
        onDisposedError,
    ) {

        override fun MaybeObserver<in T>.subscribe(d: Disposable) {
            this.onSubscribe(d)
        }

        /**
         * Under the Maybe protocol onSuccess is terminal, so this value is the only signal the
         * subscriber sees besides onSubscribe.
         */
        override fun MaybeObserver<in T>.next(t: T) {
            this.onSuccess(t)
        }

        override fun MaybeObserver<in T>.complete() {
            this.onComplete()
        }

        override fun MaybeObserver<in T>.error(e: Throwable) {
            this.onError(e)
        }
    }
}
