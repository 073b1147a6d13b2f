package com.melsanor.apputils.common.mvp

import android.os.Bundle
import android.os.Parcelable

internal class StateRestorationExtension<P: Parcelable>(
    key: String,
    private val saveState: () -> P?,
    private val restoreState: (P?) -> Unit
) : BasePresenter.Extension<BasePresenter<*, *>> {
    /**
     * The key wraps the bundle key, so two extensions with the same bundle key have equal keys.
     */
    override val key = Key(key)

    override fun BasePresenter<*, *>.onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(key.key, saveState())
    }

    override fun BasePresenter<*, *>.onRestoreState(savedInstanceState: Bundle?) {
        // Called with null when there is no saved bundle or no value under this key. The qualifier
        // picks the restore callback over the presenter's own restoreState.
        this@StateRestorationExtension.restoreState(savedInstanceState?.getParcelable(key.key))
    }

    override fun BasePresenter<*, *>.onUninstalled() {}

    data class Key(val key: String) : BasePresenter.Extension.Key<StateRestorationExtension<*>>

    companion object {
        const val KEY_STATE = "com.melsanor.apputils.common.mvp.SavedState"
    }
}
