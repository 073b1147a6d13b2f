/*
 * Carries one Bundle of presenter values across saved instance state: it is nested under a single
 * fixed key on save and merged back on restore.
 */
package com.melsanor.apputils.common.mvp

import android.os.Bundle

/**
 * Presenter extension that keeps a bundle of values across saved instance state.
 */
internal class SavedStateDelegatesExtension : BasePresenter.Extension<BasePresenter<*, *>> {

    val values = Bundle()

    override val key: BasePresenter.Extension.Key<*>
        get() = Key

    override fun BasePresenter<*, *>.onSaveInstanceState(outState: Bundle) {
        outState.putBundle(KEY_VALUES, values)
    }

    override fun BasePresenter<*, *>.onRestoreState(savedInstanceState: Bundle?) {
        // putAll overwrites same-named entries and keeps the others; with no saved bundle, values
        // stay unchanged.
        savedInstanceState?.getBundle(KEY_VALUES)?.let { values.putAll(it) }
    }

    companion object Key : BasePresenter.Extension.Key<SavedStateDelegatesExtension> {
        private const val KEY_VALUES = "com.melsanor.apputils.common.mvp.SavedStateDelegatesExtension"
    }
}
