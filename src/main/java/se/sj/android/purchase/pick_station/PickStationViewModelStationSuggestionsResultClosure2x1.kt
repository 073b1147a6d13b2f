/*
 * Builds StationSuggestions from one station list: favourites, recent stations, the model's
 * popular stations, and the nearest stations when a location is known. The four lists are computed
 * in order and then written to produceState in a single assignment.
 */
package se.sj.android.purchase.pick_station

import androidx.compose.runtime.ProduceStateScope
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import se.sj.android.extensions.distanceTo
import se.sj.android.purchase.pick_station.repository.PickerStation

internal class PickStationViewModelStationSuggestionsResultClosure2x1 internal constructor(
  private val model: PickStationViewModel,
  private val stations: List<PickerStation>,
  private val recentStationIds: List<String>,
  private val location: LatLng?,
  private val produceState: ProduceStateScope<PickStationViewModel.StationSuggestions>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val popularStations = with(model) { stations.popularStations }

    val favorites = stations.filter { it.isFavorite }

    // Only the first five ids are looked up, in their given order; ids with no matching station
    // are dropped, so fewer may appear.
    val recent =
      recentStationIds
        .take(5)
        .mapNotNull { id -> stations.firstOrNull { it.id == id } }

    // Stays null, not empty, when location is null; stations without a location are skipped.
    val nearest =
      location?.let { userLocation ->
        stations
          .mapNotNull { station ->
            station.location?.let {
              // Distance in kilometres
              station.copy(distanceToUser = it.distanceTo(userLocation) / 1000)
            }
          }.sortedBy { it.distanceToUser }
          .take(3)
      }

    produceState.value =
      PickStationViewModel.StationSuggestions(
        favorites,
        recent,
        popularStations,
        nearest,
      )
  }
}
