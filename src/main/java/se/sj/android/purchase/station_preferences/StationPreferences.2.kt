package se.sj.android.purchase.station_preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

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
