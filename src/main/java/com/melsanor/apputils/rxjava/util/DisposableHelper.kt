/*
 * Ties a group of disposables to a lifecycle: onStart installs a fresh CompositeDisposable and
 * onStop disposes it. Anything added before start or after stop goes to an already disposed
 * composite, which disposes it at once and returns false. disposeAll only clears the composite, so
 * later additions are still held.
 */
package com.melsanor.apputils.rxjava.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableContainer

class DisposableHelper : DefaultLifecycleObserver, DisposableContainer {

    private var compositeDisposable = DISPOSED_COMPOSITE_DISPOSABLE
    val size get() = compositeDisposable.size()
    fun isEmpty() : Boolean = size == 0

    override fun onStart(owner: LifecycleOwner) {
        compositeDisposable = CompositeDisposable()
    }

    override fun onStop(owner: LifecycleOwner) {
        compositeDisposable.dispose()
    }

    fun disposeAll() {
        compositeDisposable.clear()
    }

    override fun add(d: Disposable?): Boolean =
            d?.let { compositeDisposable.add(it) }
                    ?: false

    fun addAll(vararg disposables: Disposable?): Boolean {
        // add is called before acc is read, so every element is added even after an earlier false;
        // the result is true only if all were added.
        return disposables.fold(true, { acc, disposable ->
            add(disposable) && acc
        })
    }

    override fun remove(d: Disposable?): Boolean =
            d?.let { compositeDisposable.remove(it) }
                    ?: false

    override fun delete(d: Disposable?): Boolean =
            d?.let { compositeDisposable.delete(it) }
                    ?: false

    private companion object {
        @JvmField
        val DISPOSED_COMPOSITE_DISPOSABLE: CompositeDisposable = CompositeDisposable().apply { dispose() }
    }

}
