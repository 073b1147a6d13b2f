package com.melsanor.apputils.common.mvp

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * A utility class to group together disposables and to manage their lifecycle. A Disposer is not
 * meant to be shared between Presenters.
 *
 * This class is used by the [com.melsanor.apputils.common.mvp.onStopDisposer] and
 * [com.melsanor.apputils.common.mvp.onDetachDisposer] to manage the lifecycle of Rx2 Disposables.
 *
 * While no [CompositeDisposable] is set, any Disposable added is immediately disposed.
 *
 * NB: when disposing a composite, all Disposables failing to be disposed will be rethrown together
 * in a [io.reactivex.exceptions.CompositeException] as per Rx behavior.
 *
 * Setting a new [CompositeDisposable] disposes the previous one. That is, an instance holds at most 1
 * [CompositeDisposable] at a time.
 */
class PresenterDisposer {

    /**
     * Replacing the composite always disposes the previous one first, so assigning null ends the
     * current lifecycle and drops every disposable it held.
     */
    internal var compositeDisposable: CompositeDisposable? = null
        set(value) {
            val old = field
            old?.dispose()
            field = value
        }

    fun add(disposable: Disposable) {
        // If CompositeDisposable is not set up, auto dispose the given disposable
        val rx2 = compositeDisposable
        // add returns false when the composite is already disposed, so both cases end in immediate
        // disposal rather than a leaked subscription.
        if (rx2 == null || !rx2.add(disposable)) {
            disposable.dispose()
        }
    }

}
