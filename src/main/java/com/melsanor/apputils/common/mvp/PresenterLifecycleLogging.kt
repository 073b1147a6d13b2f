/*
 * Logs the attach, restore, start, stop, save and detach callbacks through a pluggable Logger. The
 * Logger object also serves as the extension key. The companion object delegates to one shared
 * Timber-backed instance, and createWithTag builds another with its own tag.
 */
package com.melsanor.apputils.common.mvp

import android.os.Bundle

import timber.log.Timber

class PresenterLifecycleLogging(private val logger: Logger) : BasePresenter.Extension<BasePresenter<*, *>> {

    /**
     * Because the logger is the key, two instances given the same logger share one key.
     */
    override val key: BasePresenter.Extension.Key<*> get() = logger

    override fun BasePresenter<*, *>.onAttach() = logger.log("onAttach")

    override fun BasePresenter<*, *>.onRestoreState(savedInstanceState: Bundle?) = logger.log("onRestoreState")

    override fun BasePresenter<*, *>.onStart() = logger.log("onStart")

    override fun BasePresenter<*, *>.onStop() = logger.log("onStop")

    override fun BasePresenter<*, *>.onSaveInstanceState(outState: Bundle) = logger.log("onSaveInstanceState")

    override fun BasePresenter<*, *>.onDetach() = logger.log("onDetach")

    /**
     * Uninstalling logs nothing.
     */
    override fun BasePresenter<*, *>.onUninstalled() = Unit

    interface Logger : BasePresenter.Extension.Key<PresenterLifecycleLogging> {

        fun log(message: String)

    }

    private class TimberLogger(val tag: String = "PresenterLogging") : Logger {

        /**
         * Passing the message as a %s argument keeps any percent signs in it from being read as
         * format specifiers.
         */
        override fun log(message: String) = Timber.tag(tag).v("%s", message)

    }

    /**
     * Log Presenter lifecycle events, using Timber with tag "PresenterLogging".
     */
    companion object : BasePresenter.Extension<BasePresenter<*, *>> by PresenterLifecycleLogging(TimberLogger()) {

        /** Log Presenter lifecycle events, using Timber with the given [tag]. */
        fun createWithTag(tag: String) = PresenterLifecycleLogging(TimberLogger(tag))

    }

}
