/*
 * Turns the configured station list and the stored favorite and recent station ids into picker
 * models, and passes add and remove requests for favorites and recents on to StationPreferences.
 * The two reading methods collect flows with collectAsState, so they can only be called during
 * composition and recompose when the stored ids change.
 */
package se.sj.android.purchase.pick_station.repository

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.datastore.preferences.core.Preferences
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import se.sj.android.fagus.model.shared.Station
import se.sj.android.purchase.config.PurchaseConfigRepository
import se.sj.android.purchase.station_preferences.StationPreferences

class PickStationRepository @Inject constructor(
    private val stationPreferences: StationPreferences,
    private val configRepository: PurchaseConfigRepository,
) {

    /**
     * The list of available stations to use when picking, each marked as favorite or not.
     */
    @Composable
    fun stations(): List<PickerStation>? {
        // If this is null, stations() returns null as well, because of the safe call below.
        val stations = configRepository.stations()
        // The initial value is an empty set, so until the first emission every station is marked
        // as not a favorite.
        val favorites = stationPreferences.favoriteStationIds.collectAsState(initial = setOf())

        // Keyed on both the station list and the current favorite set, so the whole list is
        // rebuilt whenever either one changes, such as after a single favorite is toggled.
        return remember(
            stations,
            favorites.value,
        ) {
            // distanceToUser is always null from here, so a distance has to be filled in somewhere
            // else.
            stations?.map {
                PickerStation(
                    id = it.id,
                    name = it.name,
                    shortName = it.shortName,
                    isFavorite = favorites.value.contains(it.id),
                    location = if (it.latitude != null && it.longitude != null) {
                        // The location is set only when both coordinates exist; a station with a
                        // latitude but no longitude gets a null location.
                        LatLng(it.latitude!!, it.longitude!!)
                    } else {
                        null
                    },
                    distanceToUser = null,
                )
            }
        }
    }

    @Composable
    fun recentStationIds(): List<String> {
        // Returns an empty list until the flow first emits.
        return stationPreferences.recentStationIds.collectAsState(initial = listOf()).value
    }

    /**
     * Changes made here reach stations() only through the favoriteStationIds flow that it
     * collects.
     */
    suspend fun addFavoriteStation(id: String) = stationPreferences.addFavoriteStation(id)

    suspend fun removeFavoriteStation(id: String) = stationPreferences.removeFavoriteStation(id)

    suspend fun addRecentStation(id: String) = stationPreferences.addRecentStation(id)

    suspend fun removeRecentStation(id: String) = stationPreferences.removeRecentStation(id)
}
