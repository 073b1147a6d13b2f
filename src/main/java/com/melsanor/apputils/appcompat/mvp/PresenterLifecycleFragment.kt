package com.melsanor.apputils.appcompat.mvp

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.melsanor.apputils.common.mvp.Presenter
import com.melsanor.apputils.common.mvp.PresenterView

/**
 * A fragment that manages presenter lifecycles. Supports multiple presenters, each registered
 * through `manageLifecycleOf`.
 */
internal class PresenterLifecycleFragment<V : PresenterView, P : Presenter<in V>> : Fragment() {
    /**
     * Guards against restoring twice when onActivityCreated runs again on a fragment instance that
     * was kept.
     */
    private var hasRestoredState = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // On a restore the count of registered observers must equal the count saved, otherwise a
        // state would reach the wrong presenter or be dropped. On first creation at least one
        // observer must already be registered.
        if (!hasRestoredState) {
            // Preserve invariants by ensuring that all observers are added on all creations, or
            // none are.
            if (savedInstanceState == null) check(lifecycleObservers.isNotEmpty()) {
                "manageLifecycleOf was not called"
            } else check(
                lifecycleObservers.size == savedInstanceState.getInt(
                    "com.melsanor.apputils.PresenterLifecycleFragment:observerCount"
                )
            ) {
                "manageLifecycleOf was not called the same number of times between creations."
            }

            // With no saved state every presenter is given null.
            lifecycleObservers.values.forEach { it.restoreState(savedInstanceState) }
            hasRestoredState = true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The count is saved so the next creation can check that it registers the same number of
        // observers.
        outState.putInt(
            "com.melsanor.apputils.PresenterLifecycleFragment:observerCount",
            lifecycleObservers.size
        )
        // Each observer writes under its own key into one shared bundle, so equal keys overwrite
        // each other and the last one written wins.
        lifecycleObservers.values.forEach { it.saveState(outState) }
    }

    @JvmField
    val lifecycleObservers: MutableMap<String, LifecyclePresenterObserver<V, P>> = LinkedHashMap(1)

    /**
     * @param savedStateKey The saved state key used when storing and retrieving the state value.
     */
    class LifecyclePresenterObserver<V : PresenterView, P : Presenter<in V>>(
        val presenter: P,
        private val view: V,
        private val savedStateKey: String = DEFAULT_SAVED_PRESENTER_STATE_KEY
    ) : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            // Only attach, start, stop and detach are driven from lifecycle events here. State is
            // handled by the fragment's own save and restore callbacks.
            presenter.attach(view)
        }

        override fun onStart(owner: LifecycleOwner) {
            presenter.start()
        }

        override fun onStop(owner: LifecycleOwner) {
            presenter.stop()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            presenter.detach()
        }

        /**
         * @param savedInstanceState The bundle the presenter state is written to.
         */
        fun saveState(savedInstanceState: Bundle) {
            savedInstanceState.putParcelable(savedStateKey, presenter.createSavedState())
        }

        /**
         * @param savedInstanceState May be null, in which case a `null` state will be passed to
         * the presenter's `restoreState`.
         */
        fun restoreState(savedInstanceState: Bundle?) {
            // A missing bundle or a missing key both reach the presenter as null.
            presenter.restoreState(savedInstanceState?.getParcelable(savedStateKey))
        }
    }

}
