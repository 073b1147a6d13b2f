/*
 * Empty-subscriptions entry; isSameItem ignores loggedIn, so a login change keeps the same entry.
 */
package se.sj.android.traffic.stationpicker

internal data class NoRouteSubscriptionsItem(val loggedIn: Boolean) : TrafficStationPickerItem() {

	override fun isSameItem(other: TrafficStationPickerItem): Boolean {
		return other is NoRouteSubscriptionsItem
	}

}
