/*
 * Wraps a Single source so that each subscriber is reached through a BaseSuppressDisposeObserver
 * subclass, which is given the subscriber and the success and error callbacks. The nested observer
 * maps the base's next and error hooks onto onSuccess and onError. A Single ends only with a value
 * or an error, so the base's completion callback is left empty.
 */
package com.melsanor.apputils.rxjava.util

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable

internal class SuppressDisposeSingle<T : Any>(
    private val upstream: SingleSource<T>,
    private val onDisposedSuccess: (T) -> Unit,
    private val onDisposedError: (Throwable) -> Unit,
) : Single<T>() {

    /**
     * A new wrapper is built for each subscriber.
     */
    override fun subscribeActual(observer: SingleObserver<in T>) {
        upstream.subscribe(
            SuppressDisposeObserver(
                observer,
                onDisposedSuccess,
                onDisposedError,
            )
        )
    }

    private class SuppressDisposeObserver<T : Any>(
        actual: SingleObserver<in T>,
        onDisposedSuccess: (T) -> Unit,
        onDisposedError: (Throwable) -> Unit,
    ) : BaseSuppressDisposeObserver<T, SingleObserver<in T>>(
        actual,
        onDisposedSuccess,
        // A Single never completes without a value.
        {},
        onDisposedError,
    ) {

        override fun SingleObserver<in T>.subscribe(d: Disposable) {
            this.onSubscribe(d)
        }

        // The base's next hook carries the one value and delivers it as the terminal onSuccess.
        override fun SingleObserver<in T>.next(t: T) {
            this.onSuccess(t)
        }

        // There is no complete override here because SingleObserver has no onComplete to map to.
        override fun SingleObserver<in T>.error(e: Throwable) {
            this.onError(e)
        }
    }
}
