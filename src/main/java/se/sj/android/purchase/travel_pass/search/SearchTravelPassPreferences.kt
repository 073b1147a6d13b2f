/*
 * Persists the origin and destination station ids of the last travel pass search in a preferences
 * DataStore and exposes them as a Flow. Writes go through setPreviousSearch, and readers collect
 * previousSearch, which emits again whenever the stored preferences change.
 */
package se.sj.android.purchase.travel_pass.search

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class SearchTravelPassPreferences @Inject constructor(
  @ApplicationContext private val context: Context,
) {
  /**
   * Emits null unless both ids are stored and neither is blank. For example, a stored origin with
   * a blank destination yields null rather than half a pair.
   */
  val previousSearch: Flow<Pair<String, String>?> = context.store.data
    .map { preferences ->
      preferences[Keys.previousSearchOriginId]
        ?.let { originId ->
          preferences[Keys.previousSearchDestinationId]
            ?.let { destinationId ->
              if (originId.isNotBlank() && destinationId.isNotBlank())
                originId to destinationId
              else null
            }
        }
    }

  /**
   * Both keys are set in one edit transaction, so readers never see only one of them updated;
   * returns the preferences snapshot after the write.
   */
  suspend fun setPreviousSearch(searchedStationIds: Pair<String, String>): Preferences {
    return context.store.edit { preferences ->
      preferences[Keys.previousSearchOriginId] = searchedStationIds.first
      preferences[Keys.previousSearchDestinationId] = searchedStationIds.second
    }
  }
}

/**
 * A top-level delegate, so the whole process shares one DataStore for this file name; opening a
 * second DataStore on the same file is not allowed.
 */
internal val Context.store by preferencesDataStore(name = "search_travel_pass_preferences")
