/*
 * Models every state the traffic station picker can show: the unfiltered view with its sections, a
 * single train, exact or fuzzy station matches, or no matches.
 */
package se.sj.android.traffic.stationpicker

sealed class TrafficStationData {
  data class NoFilter(
    val routeSubscriptions: RouteSubscriptionsSection,
    val favourites: List<TrafficStationPickerItem>,
    val nearby: List<TrafficStationItem>,
    val hasLocation: Boolean = false,
    val other: List<TrafficStationItem>
  ) : TrafficStationData()

  data class Train(val item: TrafficTrainItem) : TrafficStationData()

  data class MatchedStations(val stations: List<TrafficStationFilterResultItem>) : TrafficStationData()

  data class FuzzyMatchedStations(val stations: List<TrafficStationFilterFuzzyResultItem>) : TrafficStationData()

  /**
   * Keeps the filter text that found nothing.
   */
  data class NoMatches(val filter: String) : TrafficStationData()
}
