/*
 * Base for the picker's list rows. Only the same instance counts as the same item, and contents
 * are compared with equals.
 */
package se.sj.android.traffic.stationpicker

import com.melsanor.apputils.recyclerview.DiffUtilComparable

sealed class TrafficStationPickerItem : DiffUtilComparable<TrafficStationPickerItem> {
	override fun isSameItem(other: TrafficStationPickerItem): Boolean = other === this
	override fun hasSameContents(other: TrafficStationPickerItem): Boolean = this == other
}
