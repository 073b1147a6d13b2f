/*
 * Section-heading list entry; isSameItem treats two headers as one only when their string resource
 * ids match.
 */
package se.sj.android.traffic.stationpicker

import androidx.annotation.StringRes

internal data class HeaderItem(@StringRes val resId: Int) : TrafficStationPickerItem() {

	override fun isSameItem(other: TrafficStationPickerItem): Boolean {
		return other is HeaderItem && resId == other.resId
	}

}
