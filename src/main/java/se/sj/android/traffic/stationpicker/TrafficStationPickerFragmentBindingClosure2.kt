/*
 * Maps a fragment's root view to its generated binding, so it fits wherever a view-to-binding
 * function is expected.
 */
package se.sj.android.traffic.stationpicker

import android.view.View
import se.sj.android.databinding.FragmentTrafficStationPickerBinding

internal object TrafficStationPickerFragmentBindingClosure2 : (View) -> FragmentTrafficStationPickerBinding {
	override fun invoke(view: View): FragmentTrafficStationPickerBinding = FragmentTrafficStationPickerBinding.bind(view)
}
