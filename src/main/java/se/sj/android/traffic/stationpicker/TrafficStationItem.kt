/*
 * Holds one station for the unfiltered lists, with optional location code and distance.
 */
package se.sj.android.traffic.stationpicker

data class TrafficStationItem(
  val id: String,
  val locationCode: String?,
  val name: String,
  val hasTrafficInfo: Boolean,
  val isFavourite: Boolean,
  val distance: Float?
) : TrafficStationPickerItem(), Comparable<TrafficStationItem> {
  override fun isSameItem(other: TrafficStationPickerItem) = other is TrafficStationItem && this.id == other.id
  /**
   * Orders by name, then by id as a tie-break, so stations with equal names ("a" before "b") still
   * sort in a fixed order.
   */
  override fun compareTo(other: TrafficStationItem): Int {
    val nameComparison = compareValues(name, other.name)
    return if (nameComparison == 0) compareValues(id, other.id) else nameComparison
  }
}
