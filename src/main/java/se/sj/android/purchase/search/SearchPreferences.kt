/*
 * Saves the last searched origin and destination station ids in a Preferences DataStore and
 * exposes them as a flow. Both ids are written together, and the flow gives a pair only when both
 * are stored and non-blank.
 */
package se.sj.android.purchase.search

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.Pair
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The delegate keeps a single DataStore for this file name, so every reader and writer shares it.
 */
internal val Context.store by preferencesDataStore(name = "search_preferences")

@Singleton
class SearchPreferences @Inject constructor(@ApplicationContext private val context: Context) {

    // Emits on each store change. A missing or blank id on either side yields null, e.g. "" to "X"
    // gives null.
    val previousSearch = context.store.data.map {
        val origin = it[Keys.previousSearchOriginId]
        if (origin != null) {
            val destination = it[Keys.previousSearchDestinationId]
            if (destination != null && origin.isNotBlank() && destination.isNotBlank()) {
                origin to destination
            } else {
                null
            }
        } else {
            null
        }
    }

    // Both keys change in one atomic edit, so the flow never sees a half-updated pair. Returns the
    // resulting Preferences snapshot.
    suspend fun setPreviousSearch(searchedStationIds: Pair<String, String>): Preferences =
        context.store.edit {
            it[Keys.previousSearchOriginId] = searchedStationIds.first
            it[Keys.previousSearchDestinationId] = searchedStationIds.second
        }
}
