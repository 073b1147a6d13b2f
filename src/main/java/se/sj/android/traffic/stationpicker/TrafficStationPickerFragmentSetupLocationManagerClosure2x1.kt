/*
 * Passes every location the location manager emits straight to the fragment's presenter through
 * setLocation.
 */
package se.sj.android.traffic.stationpicker

import android.location.Location
import kotlinx.coroutines.flow.FlowCollector

internal class TrafficStationPickerFragmentSetupLocationManagerClosure2x1(
	private val fragment: TrafficStationPickerFragment
) : FlowCollector<Location> {
	override suspend fun emit(value: Location) {
		fragment.presenter.setLocation(value)
	}
}
