/*
 * Adapts the stateRestoration extension into two abstract hooks, so a subclass supplies its
 * Parcelable state by overriding methods.
 */
package com.melsanor.apputils.common.mvp

import android.os.Parcelable

/**
 * Convenience class instead of extending [BasePresenter] with the [stateRestoration] extension.
 */
@Suppress("DEPRECATION")
@Deprecated("Use BasePresenter with the stateRestoration extension")
abstract class BaseStatePresenter<V : PresenterView, out M : PresenterModel, S : Parcelable>(
        model: M
) : BasePresenter<V, M>(model) {

    init {
        stateRestoration {
            saveState(::onCreateState)
            restoreState(::onRestoreState)
        }
    }

    /**
     * Both hooks allow null, so subclasses must handle an absent state.
     */
    protected abstract fun onCreateState(): S?
    protected abstract fun onRestoreState(state: S?)

}
