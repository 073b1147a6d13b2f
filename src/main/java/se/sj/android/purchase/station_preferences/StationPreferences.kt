package se.sj.android.purchase.station_preferences

import android.content.Context
import androidx.datastore.preferences.core.edit
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Get and change favorite and recent stations.
 */
@Singleton
class StationPreferences @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /**
     * Get favorite station IDs as a flow.
     *
     * @return flow of station IDs.
     */
    val favoriteStationIds: Flow<Set<String>> = context.store.data.map { preferences ->
        preferences[Keys.favoriteStationIds] ?: emptySet()
    }

    /**
     * Get station IDs of recent stations as a flow, sorted descending by their stored entries.
     *
     * @return flow of station IDs.
     */
    val recentStationIds: Flow<List<String>> = context.store.data.map { preferences ->
        preferences[Keys.recentStationIds]?.let { ids ->
            ids.sortedDescending().map { it.stationId }
        }.orEmpty()
    }

    /**
     * Add a station to favorites.
     *
     * @param stationId the station to be added.
     */
    suspend fun addFavoriteStation(stationId: String) = context.store.edit { preferences ->
        val favoriteStations = preferences[Keys.favoriteStationIds]
        // Adding a station already in favorites leaves the set unchanged, since it is a set.
        preferences[Keys.favoriteStationIds] = favoriteStations.orEmpty().plus(stationId)
    }

    /**
     * Remove a station from favorites.
     *
     * @param stationId the station to be removed.
     */
    suspend fun removeFavoriteStation(stationId: String) = context.store.edit { preferences ->
        val favoriteStations = preferences[Keys.favoriteStationIds]
        // With no stored favorites, this writes an empty set instead of leaving the key absent.
        preferences[Keys.favoriteStationIds] = favoriteStations?.minus(stationId) ?: emptySet()
    }

    /**
     * Add a station to recents list. If the list contains more than 10 stations, the oldest station will
     * be removed. If the station is already in the list, the timestamp of adding will be updated.
     *
     * @param stationId the station to be added.
     */
    suspend fun addRecentStation(stationId: String) = context.store.edit { preferences ->
        val timestamp = Instant.now().epochSecond
        // With nothing stored yet, this starts from an empty list, so the first station added
        // becomes the only entry.
        val storedList = preferences[Keys.recentStationIds].orEmpty()
        // Re-adding a station drops its old entry first, so each station is stored once and only
        // its newest timestamp is kept.
        val newList = storedList.splitToTimestampAndStationId()
            .filterNot { it.second == stationId }
            .let { if (it.size >= MAX_STATION_HISTORY_SIZE) it.sortedByDescending { pair -> pair.first }.take(9) else it }
            .plus(timestamp.toString() to stationId)
        // A set can hold the new entry, so the list is capped at ten; with ten stored, the nine
        // newest are kept plus the new one.
        preferences[Keys.recentStationIds] = newList.map { it.prepareForStorage() }.toSet()
    }

    /**
     * Remove a station from recents list.
     *
     * @param stationId the station to be removed.
     */
    suspend fun removeRecentStation(stationId: String) = context.store.edit { preferences ->
        val storedList = preferences[Keys.recentStationIds]?.splitToTimestampAndStationId().orEmpty()
        // Removing a station not in the list writes the same entries back.
        val newList = storedList.toMutableList().apply {
            removeAll { pair -> pair.second == stationId }
        }
        preferences[Keys.recentStationIds] = newList.map { it.prepareForStorage() }.toSet()
    }
}

/**
 * Upper bound on how many recent station entries are kept in the history.
 */
private const val MAX_STATION_HISTORY_SIZE = 10

internal val Context.store: DataStore<Preferences> by preferencesDataStore(name = "station_preferences")

/**
 * Stored form is "first|second", e.g. "1700000000|740000001"; neither part may contain "|" or
 * reading it back splits wrongly.
 */
internal fun Pair<String, String>.prepareForStorage(): String {
    return "$first|$second"
}

/**
 * Each entry must contain a "|", otherwise indexing [1] throws; any text after a second "|" is
 * dropped.
 */
internal fun Set<String>.splitToTimestampAndStationId(): List<Pair<String, String>> {
    return map {
        val timestampAndStationId = it.split("|")
        timestampAndStationId[0] to timestampAndStationId[1]
    }
}

internal val String.stationId: String
    get() = split("|")[1]
