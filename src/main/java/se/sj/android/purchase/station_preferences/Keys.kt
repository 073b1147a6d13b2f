/*
 * Defines the DataStore keys for the string sets of favorite and recent stations.
 */
package se.sj.android.purchase.station_preferences

import androidx.datastore.preferences.core.stringSetPreferencesKey

internal object Keys {
    val favoriteStationIds = stringSetPreferencesKey("favorite_station_ids")
    /**
     * Each entry is stored as "epochSeconds|stationId" so that recent stations can be ordered by
     * time.
     */
    val recentStationIds = stringSetPreferencesKey("time_and_recent_station_ids")
}
