package com.melsanor.apputils.appcompat.ui

import androidx.fragment.app.Fragment
import com.melsanor.apputils.appcompat.ui.isStarted as isFragmentStarted

/**
 * A [Fragment] which can receive a back button press.
 * In addition provide some additional functionality.
 */
@Deprecated(
	level = DeprecationLevel.ERROR,
	message = "This class has been deprecated and new applications should copy over the functionality they want to their own base fragment class"
)
abstract class BonapputilsFragment : Fragment(), BackPressedListenerFragment {

	/**
	 * Computed on each access from the fragment's current state.
	 */
	val isStarted: Boolean
		get() = isFragmentStarted

	/**
	 * Called when the back button is pressed.
	 *
	 * If a `Fragment` wants to handle a press to the back button then it should return `true`.
	 *
	 * Return `true` if the event was consumed, otherwise `false`.
	 * If the method returns `false` then the next child `Fragment` in the [FragmentManager] will
	 * be notified.
	 *
	 * @return `false` by default
	 */
	override fun onBackPressed(): Boolean {
		// Not consuming by default lets the press propagate to the next fragment or the activity.
		return false
	}

}
