package com.melsanor.apputils.common.mvp

import android.os.Parcelable

/**
 * See [BasePresenter].
 * @param V Type of the [PresenterView] which this presenter controls.
 */
interface Presenter<in V : PresenterView> {

    /** Attach this presenter to the views which it controls. */
    fun attach(view: V)

    /**
     * Restore any previously saved state instance.
     *
     * This should be called before [attach] whenever the view's recreated.
     */
    fun restoreState(savedState: Parcelable?)

    /** Called when the view is started. This should be called from eg. the Fragment/Activity onStart() method. */
    fun start()

    /** Returns the saved binary state which can be used to recreate this presenter at a later time */
    fun createSavedState(): Parcelable?

    /** Called when the view is stopped. This should be called from eg. the Fragment/Activity onStop() method. */
    fun stop()

    /** Detach this presenter from its views. */
    fun detach()

}
