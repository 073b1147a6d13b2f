/*
 * Holds one exactly matched station whose name is built from its filter highlights.
 */
package se.sj.android.traffic.stationpicker

import se.sj.android.stationpicker.FilterResult

data class TrafficStationFilterResultItem(
  val id: String,
  val locationCode: String,
  val isFavourite: Boolean,
  private val highlights: FilterResult.FilterHighlights
) : TrafficStationPickerItem() {
  /**
   * Built on first read and then cached, so the highlighted text is made at most once per item.
   */
  val name: CharSequence by lazy { highlights.createHighlightedString(1) }
  /**
   * Identity is the id alone; equals still compares highlights too.
   */
  override fun isSameItem(other: TrafficStationPickerItem) = other is TrafficStationFilterResultItem && this.id == other.id
}
