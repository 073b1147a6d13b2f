package se.sj.android.mvp

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.melsanor.apputils.common.mvp.Presenter
import com.melsanor.apputils.common.mvp.PresenterView
import kotlin.jvm.JvmStatic
import se.sj.android.ui.FragmentLifecycleListener

/**
 * Helper class to factor out common behavior for views and presenters.
 *
 *
 *
 * Relevant lifecycle actions are forwarded from the fragment, on which the view and presenter
 * are used. Do not use presenters without such a fragment!
 *
 * @deprecated Use manageLifecycleOf
 */
@Deprecated(message = "Use manageLifecycleOf")
class PresenterHelper<V : PresenterView, P : Presenter<in V>>(
    private val view: V,
    private val presenter: P,
    private val savedStateKey: String = KEY_PRESENTER_STATE,
) : FragmentLifecycleListener.Adapter() {

    override fun onViewCreated(fragment: Fragment, view: View, savedInstanceState: Bundle?) {
        // The view must be attached before state is restored, so restored state can be pushed
        // straight to the view.
        presenter.attach(this.view)
        // A null bundle on first creation passes null, so the presenter must accept a missing
        // state.
        presenter.restoreState(savedInstanceState?.getParcelable(savedStateKey))
    }

    override fun onStart(fragment: Fragment) {
        presenter.start()
    }

    /**
     * This can run after onStop, so createSavedState must not depend on the presenter being
     * started.
     */
    override fun onSaveInstanceState(fragment: Fragment, outState: Bundle) {
        outState.putParcelable(savedStateKey, presenter.createSavedState())
    }

    override fun onStop(fragment: Fragment) {
        presenter.stop()
    }

    /**
     * Detaching here, not in onDestroy, pairs with attach in onViewCreated, since the fragment can
     * outlive its view.
     */
    override fun onDestroyView(fragment: Fragment) {
        presenter.detach()
    }

    companion object {
        /**
         * Instances built without a custom key share this key with the static helpers below.
         */
        const val KEY_PRESENTER_STATE = "se.sj.android.mvp.KEY_PRESENTER_STATE"

        /**
         * Utility method to save a state on the presenter before it has any lifecycle towards view.
         */
        @JvmStatic
        fun saveState(presenter: Presenter<*>, outState: Bundle) {
            // Always writes under the default key, so it only matches helpers built without a
            // custom savedStateKey.
            outState.putParcelable(KEY_PRESENTER_STATE, presenter.createSavedState())
        }

        /**
         * Utility method to restore a state on the presenter after it has become detached, but
         * before it is attached to a view.
         */
        @JvmStatic
        fun restoreState(presenter: Presenter<*>, savedInstanceState: Bundle?) {
            // A null bundle or a missing entry passes null to the presenter.
            presenter.restoreState(savedInstanceState?.getParcelable(KEY_PRESENTER_STATE))
        }
    }

}
