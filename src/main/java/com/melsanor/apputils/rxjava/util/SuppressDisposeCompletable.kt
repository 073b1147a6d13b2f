/*
 * Wraps a Completable source so that each subscriber is reached through a
 * BaseSuppressDisposeObserver subclass, which is given the subscriber and the completion and error
 * callbacks. The nested observer only maps the base's generic subscribe, complete and error hooks
 * onto CompletableObserver methods. A Completable carries no value, so the base's value type is
 * Void.
 */
package com.melsanor.apputils.rxjava.util

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.disposables.Disposable

internal class SuppressDisposeCompletable(
    private val upstream: CompletableSource,
    private val onDisposedComplete: () -> Unit,
    private val onDisposedError: (Throwable) -> Unit,
) : Completable() {

    /**
     * RxJava calls this once per subscribe, so each subscriber gets its own fresh wrapper.
     */
    override fun subscribeActual(observer: CompletableObserver) {
        upstream.subscribe(
            SuppressDisposeObserver(
                observer,
                onDisposedComplete,
                onDisposedError,
            )
        )
    }

    private class SuppressDisposeObserver(
        actual: CompletableObserver,
        onDisposedComplete: () -> Unit,
        onDisposedError: (Throwable) -> Unit,
    ) : BaseSuppressDisposeObserver<Void, CompletableObserver>(
        actual,
        // A Completable never emits a value.
        {},
        onDisposedComplete,
        onDisposedError,
    ) {

        // These hooks take the downstream observer as receiver, so the base class can route
        // signals without knowing its concrete type.
        override fun CompletableObserver.subscribe(d: Disposable) {
            this.onSubscribe(d)
        }

        override fun CompletableObserver.complete() {
            this.onComplete()
        }

        override fun CompletableObserver.error(e: Throwable) {
            this.onError(e)
        }
    }
}
