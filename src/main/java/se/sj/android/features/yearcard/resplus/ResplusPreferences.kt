/*
 * Keeps the user's favourite Resplus operator ids as a string set in a Preferences DataStore. It
 * offers them as a flow and toggles one id at a time.
 */
package se.sj.android.features.yearcard.resplus

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The delegate gives one DataStore instance per file name, shared by every use of this Context
 * property.
 */
private val Context.store: DataStore<Preferences> by
  preferencesDataStore(name = "resplus_preferences")

@Singleton
class ResplusPreferences
@Inject
constructor(@param:ApplicationContext private val context: Context) {
  // Emits an empty set until the key is first written, and emits again after each edit.
  val favouriteResplusOperatorIds: Flow<Set<String>> =
    context.store.data.map { preferences -> preferences[Keys.favourites] ?: emptySet() }

  // edit runs this read-modify-write as one transaction. For example, toggling "a" turns {"a"}
  // into {} and {"b"} into {"a","b"}.
  suspend fun toggleFavouriteResplusOperator(operatorId: String) {
    context.store.edit { preferences ->
      val favourites = preferences[Keys.favourites] ?: emptySet()
      preferences[Keys.favourites] =
        when (favourites.contains(operatorId)) {
          true -> favourites - operatorId
          else -> favourites + operatorId
        }
    }
  }
}
