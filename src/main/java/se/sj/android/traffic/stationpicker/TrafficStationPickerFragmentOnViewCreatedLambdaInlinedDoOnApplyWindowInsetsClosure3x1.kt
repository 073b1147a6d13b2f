/*
 * Keeps the station list clear of the bottom system bar: on each insets pass it sets the recycler
 * view's bottom padding to the bottom inset plus the starting padding.
 */
package se.sj.android.traffic.stationpicker

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import dev.chrisbanes.insetter.OnApplyInsetsListener
import dev.chrisbanes.insetter.ViewState
import se.sj.android.databinding.FragmentTrafficStationPickerBinding

class TrafficStationPickerFragmentOnViewCreatedLambdaInlinedDoOnApplyWindowInsetsClosure3x1(
	private val binding: FragmentTrafficStationPickerBinding,
) : OnApplyInsetsListener {
	override fun onApplyInsets(
		view: View,
		insets: WindowInsetsCompat,
		initialState: ViewState
	) {
		// The sum uses the recorded initial padding, not the current one, so repeated passes do
		// not stack: inset 48 plus initial 16 gives 64 each time.
		binding.recyclerView.updatePadding(bottom = insets.systemWindowInsetBottom + initialState.paddings.bottom)
	}
}
