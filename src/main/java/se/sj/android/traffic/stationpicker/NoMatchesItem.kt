/*
 * Empty-search entry; isSameItem ignores filter, so any two count as the same entry.
 */
package se.sj.android.traffic.stationpicker

internal data class NoMatchesItem(val filter: String) : TrafficStationPickerItem() {

	override fun isSameItem(other: TrafficStationPickerItem): Boolean {
		return other is NoMatchesItem
	}

}
