/*
 * Exposes two boolean journey preferences as flows. The fetched flag lives in the tickets
 * DataStore and can also be written here, while the show-only-my-journeys flag comes read-only
 * from OldPreferences.
 */
package se.sj.android.ticket.shared.repository

import android.content.Context

import androidx.datastore.preferences.core.edit

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class JourneyPreferences @Inject constructor(
    @ApplicationContext private val context: Context,
    oldPreferences: OldPreferences,
) {
    /**
     * Emits false until the key has been written at least once.
     */
    val hasFetchedJourneys: Flow<Boolean> = context.store.data
        .map { preferences ->
            preferences[Keys.hasFetchedJourneys] ?: false
        }

    val shouldShowOnlyMyJourneys: Flow<Boolean> = oldPreferences.getShouldShowOnlyMyJourneys()

    suspend fun setHasFetchedJourneys(hasFetchedJourneys: Boolean) {
        context.store.edit { preferences ->
            preferences[Keys.hasFetchedJourneys] = hasFetchedJourneys
        }
    }
}
