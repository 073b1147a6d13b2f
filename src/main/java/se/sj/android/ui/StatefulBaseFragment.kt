package se.sj.android.ui

import android.os.Bundle
import android.os.Parcelable
import org.parceler.ParcelWrapper
import org.parceler.Parcels

/**
 * A [BaseFragment] with a [state] that survives configuration changes and process death: it is
 * created by [createNewState] the first time the fragment is created, saved in
 * [onSaveInstanceState] and restored in [onCreate].
 */
abstract class StatefulBaseFragment<S : FragmentState> : BaseFragment() {

    protected lateinit var state: S

    abstract fun createNewState(): S

    override fun onCreate(savedInstanceState: Bundle?) {
        // The state is in place before the rest of onCreate (and the lifecycle listeners) run.
        state = savedInstanceState?.getParcelable<Parcelable>(KEY_STATE)?.let { restoreState(it) }
            ?: createNewState()
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A Parcelable state goes in as it is, a Parceler state in its generated wrapper.
        val current = state
        outState.putParcelable(KEY_STATE, current as? Parcelable ?: Parcels.wrap(current))
    }

    @Suppress("UNCHECKED_CAST")
    private fun restoreState(saved: Parcelable): S =
        if (saved is ParcelWrapper<*>) Parcels.unwrap<S>(saved) else saved as S

    companion object {
        const val KEY_STATE = "se.sj.android.ui.StatefulBaseFragment:state"
    }
}
