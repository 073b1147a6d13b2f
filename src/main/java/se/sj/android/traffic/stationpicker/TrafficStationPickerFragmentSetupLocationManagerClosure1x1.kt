/*
 * Collects location-manager status updates and turns each one into the true or false
 * location-offer flag on the picker fragment's adapter.
 */
package se.sj.android.traffic.stationpicker

import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.util.NewFragmentScopedLocationManager

/** Shows the location offer while the location permission is missing or denied. */
internal class TrafficStationPickerFragmentSetupLocationManagerClosure1x1(
	private val fragment: TrafficStationPickerFragment
) : FlowCollector<NewFragmentScopedLocationManager.Status> {
	override suspend fun emit(value: NewFragmentScopedLocationManager.Status) {
		// The flag is true for exactly three statuses: permissions missing with an offer, a
		// rationale request, and a permanent denial. Any other status sets it to false.
		fragment.adapter.shouldShowLocationOffer = setOf(
			NewFragmentScopedLocationManager.Status.PermissionsMissingDisplayOffer,
			NewFragmentScopedLocationManager.Status.PermissionRationaleRequest,
			NewFragmentScopedLocationManager.Status.PermissionDeniedPermanentlyError
		).contains(value)
	}
}
