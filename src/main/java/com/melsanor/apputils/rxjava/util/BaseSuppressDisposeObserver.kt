package com.melsanor.apputils.rxjava.util

import io.reactivex.CompletableObserver
import io.reactivex.MaybeObserver
import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.Exceptions
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.atomic.AtomicReference

/**
 * Observer that suppresses its downstream observer nullifying it on dispose.
 * The suppressed events can then be executed by providing callbacks.
 *
 *
 * @param actual the downstream observer
 * @param onDisposedNext this is where a successful emission will be suppressed to
 * @param onDisposedComplete this is what will be executed on a successful completion if the child has been disposed
 * @param onDisposedError this is what will be executed on an exception if the child has been disposed
 *
 */

internal abstract class BaseSuppressDisposeObserver<T, O>(actual: O,
                                                          private val onDisposedNext: (T) -> Unit,
                                                          private val onDisposedComplete: () -> Unit,
                                                          private val onDisposedError: (Throwable) -> Unit)
    : AtomicReference<O>(actual), Disposable, Observer<T>, SingleObserver<T>, MaybeObserver<T>, CompletableObserver {

    /**
     * Set in onSubscribe before any event, so isDisposed and the catch blocks must not be reached
     * before the upstream has subscribed.
     */
    protected lateinit var disposable: Disposable

    protected abstract fun O.subscribe(d: Disposable)

    // Does nothing by default; subclasses forward the emission when needed.
    protected open fun O.next(t: T) {
    }

    // Does nothing by default; subclasses forward the completion when needed.
    protected open fun O.complete() {
    }
    protected abstract fun O.error(e: Throwable)

    override fun onSubscribe(d: Disposable) {
        disposable = d

        get()?.let {
            // This observer, not the upstream disposable, goes downstream, so a downstream dispose
            // only clears the reference and the upstream keeps running.
            it.subscribe(this)
        }
    }

    override fun onSuccess(t: T & Any) {
        // Single and Maybe success share the onNext path, so a disposed child routes the value to
        // onDisposedNext.
        onNext(t)
    }

    override fun onNext(t: T & Any) {
        get()?.let {
            it.next(t)

        } ?: try {
            // Reached only after dispose cleared the reference; the event goes to the callback
            // instead of being dropped.
            onDisposedNext(t)
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            // A failing onDisposedNext ends the upstream and is reported as an error, because
            // later values would have no consistent handler.
            disposable.dispose()
            onDisposedError(e)
        }
    }

    override fun onComplete() {
        val value: O? = get()

        value?.let {
            it.complete()

        } ?: try {
            onDisposedComplete()
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            // There is no observer left to receive this error, so it goes to the global RxJava
            // error handler.
            RxJavaPlugins.onError(e)
        }

    }

    override fun onError(e: Throwable) {
        get()?.let {
            it.error(e)

        } ?: try {
            onDisposedError(e)
        } catch (ef: Throwable) {
            Exceptions.throwIfFatal(ef)
            RxJavaPlugins.onError(ef)
        }
    }

    /**
     * True once the child disposed even while the upstream is still running.
     */
    override fun isDisposed(): Boolean = get() == null || disposable.isDisposed

    override fun dispose() {
        set(null)
    }
}
