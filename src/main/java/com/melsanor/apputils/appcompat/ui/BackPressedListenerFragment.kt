package com.melsanor.apputils.appcompat.ui

/**
 * A [Fragment] which can receive a back button press ([onBackPressed]).
 */
@Deprecated(message = "Use OnBackPressedCallback in version 1.1+ of fragment")
interface BackPressedListenerFragment {

	/**
	 * Called when the back button is pressed.
	 *
	 * If a `Fragment` wants to handle a press to the back button then it should implement
	 * [BackPressedListenerFragment] and override this method.
	 *
	 * The method should return `true` if the event was consumed, otherwise `false`.
	 * If the method returns `false` then the next child `BackPressedListenerFragment` in the
	 * `FragmentManager` will be notified.
	 */
	fun onBackPressed(): Boolean

}
