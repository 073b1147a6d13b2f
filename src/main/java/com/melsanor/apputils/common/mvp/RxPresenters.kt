@file:JvmName("RxPresenters")

package com.melsanor.apputils.common.mvp

import io.reactivex.disposables.Disposable

/**
 * A [PresenterDisposer] tied to the presenter's attach/detach lifecycle. When the presenter is detached, all
 * subscriptions added to this disposer are disposed.
 */
val BasePresenter<*, *>.onDetachDisposer: PresenterDisposer get() = getOrInstall(RxPresenterExtension.Key) { RxPresenterExtension() }.onDetachDisposer


/**
 * A [PresenterDisposer] tied to the presenter's start/stop lifecycle. When the presenter is stopped, all subscriptions
 * added to this disposer are disposed.
 */
val BasePresenter<*, *>.onStopDisposer: PresenterDisposer get() = getOrInstall(RxPresenterExtension.Key) { RxPresenterExtension() }.onStopDisposer


/**
 * Returns the receiver for chaining; if the disposer is inactive, such as before start or after
 * stop, the disposable comes back already disposed.
 */
fun Disposable.disposeWith(disposer: PresenterDisposer): Disposable {
    disposer.add(this)
    return this
}

/**
 * ERROR level makes any call fail to compile; the body exists only to satisfy the signature and
 * never runs.
 */
@Suppress("UnusedReceiverParameter")
@Deprecated(replaceWith = ReplaceWith("this.disposeWith(onStopDisposer)", "com.melsanor.apputils.common.mvp.disposeWith", "com.melsanor.apputils.common.mvp.onStopDisposer"), message = "Replaced by disposeWith", level = DeprecationLevel.ERROR)
fun Disposable.disposeOnStop(): Void = throw UnsupportedOperationException()

@Suppress("UnusedReceiverParameter")
@Deprecated(replaceWith = ReplaceWith("this.disposeWith(onDetachDisposer)", "com.melsanor.apputils.common.mvp.disposeWith", "com.melsanor.apputils.common.mvp.onDetachDisposer"), message = "Replaced by disposeWith", level = DeprecationLevel.ERROR)
fun Disposable.disposeOnDetach(): Void = throw UnsupportedOperationException()
