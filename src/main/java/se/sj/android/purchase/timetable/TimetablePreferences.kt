/*
 * Persists timetable preferences in a preferences DataStore and exposes them as flows that update
 * when the store changes. Enum values are saved by name, and the setters are suspend writes to the
 * same store.
 */
package se.sj.android.purchase.timetable

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import se.sj.android.fagus.model.shared.Comfort

internal val Context.store by preferencesDataStore(name = "timetable_preferences")

@Singleton
class TimetablePreferences @Inject constructor(
    @ApplicationContext private val context: Context
) {
    // Falls back to List when no view type has been stored.
    val timetableViewType: Flow<TimetableViewType> = context.store.data.map { preferences ->
        preferences[Keys.timetableViewType]?.let { TimetableViewType.valueOf(it) } ?: TimetableViewType.List
    }

    suspend fun setTimetableViewType(timetableViewType: TimetableViewType) = context.store.edit { it[Keys.timetableViewType] = timetableViewType.name }
    
    val preferredComfort: Flow<Comfort?> = context.store.data.map { preferences ->
        preferences[Keys.preferredComfort]?.let { try { Comfort.valueOf(it) } catch (ex: Exception) { null } }
    }

    // Null is stored as an empty string, which valueOf rejects, so preferredComfort reads it back
    // as null.
    suspend fun setPreferredComfort(comfort: Comfort?) = context.store.edit { it[Keys.preferredComfort] = comfort?.name ?: "" }

}
