/*
 * Drives a presenter from lifecycle callbacks: attach and restore on create, start and stop with
 * the owner, detach on destroy. State goes through the SavedStateRegistry as a Parcelable in a
 * one-entry Bundle under savedStateKey.
 */
package com.melsanor.apputils.appcompat.mvp

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry
import com.melsanor.apputils.common.mvp.Presenter
import com.melsanor.apputils.common.mvp.PresenterView

@PublishedApi
internal class LifecyclePresenterObserver<V : PresenterView, P : Presenter<in V>> @JvmOverloads constructor(
    private val presenter: P,
    private val view: V,
    private val savedStateRegistry: SavedStateRegistry,
    private val savedStateKey: String = DEFAULT_SAVED_PRESENTER_STATE_KEY
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        presenter.attach(view)
        // The registry throws if this key already has a provider, so two observers sharing a key
        // on one registry fail.
        savedStateRegistry.registerSavedStateProvider(savedStateKey) {
            Bundle(1).apply {
                putParcelable(savedStateKey, presenter.createSavedState())
            }
        }
        // Null on first creation; consuming clears the stored entry, so later reads get null.
        presenter.restoreState(
            savedStateRegistry.consumeRestoredStateForKey(savedStateKey)?.getParcelable(savedStateKey)
        )
    }

    override fun onStart(owner: LifecycleOwner) {
        presenter.start()
    }

    override fun onStop(owner: LifecycleOwner) {
        presenter.stop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        presenter.detach()
        // Frees the key so a new observer can register it.
        savedStateRegistry.unregisterSavedStateProvider(savedStateKey)
    }
}
