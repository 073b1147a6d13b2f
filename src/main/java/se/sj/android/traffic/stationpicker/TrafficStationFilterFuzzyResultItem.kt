/*
 * Holds one fuzzily matched station with a plain-text name.
 */
package se.sj.android.traffic.stationpicker

data class TrafficStationFilterFuzzyResultItem(
  val id: String,
  val locationCode: String,
  val isFavourite: Boolean,
  val name: String
) : TrafficStationPickerItem() {
  /**
   * Matches by id alone, so a changed name or favourite state still counts as the same item.
   */
  override fun isSameItem(other: TrafficStationPickerItem) = other is TrafficStationFilterFuzzyResultItem && this.id == other.id
}
