/*
 * Gives each presenter two PresenterDisposers. One holds a CompositeDisposable from attach to
 * detach, the other from start to stop. Replacing or clearing a composite disposes the old one
 * along with everything added to it.
 */
package com.melsanor.apputils.common.mvp

import io.reactivex.disposables.CompositeDisposable

internal class RxPresenterExtension : BasePresenter.Extension<BasePresenter<*, *>> {

    companion object Key : BasePresenter.Extension.Key<RxPresenterExtension>

    val onDetachDisposer = PresenterDisposer()
    val onStopDisposer = PresenterDisposer()

    override val key: BasePresenter.Extension.Key<RxPresenterExtension> get() = Key

    override fun BasePresenter<*, *>.onAttach() = run {
        this.onDetachDisposer.compositeDisposable = CompositeDisposable()
    }

    override fun BasePresenter<*, *>.onStart() = run {
        this.onStopDisposer.compositeDisposable = CompositeDisposable()
    }

    override fun BasePresenter<*, *>.onStop() = run {
        // Clearing disposes the current composite, and any disposables added afterwards are
        // disposed at once.
        this.onStopDisposer.compositeDisposable = null
    }

    override fun BasePresenter<*, *>.onDetach() = run {
        this.onDetachDisposer.compositeDisposable = null
    }

    override fun BasePresenter<*, *>.onUninstalled() {
        // Uninstall clears both, so nothing outlives the extension.
        this.onStopDisposer.compositeDisposable = null
        this.onDetachDisposer.compositeDisposable = null
    }
}
