/*
 * Persists the user's pick seat method app-wide in a Preferences DataStore. The value is the enum
 * constant's name under a single string key, and reads come as a Flow while writes are a
 * suspending edit.
 */
package se.sj.android.purchase.pick_seat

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

internal val Context.store: DataStore<Preferences> by preferencesDataStore(name = "pick_seat_preferences")

/**
 * App wide preferences for the user's selected pick seat method.
 */
@Singleton
class PickSeatPreferences @Inject constructor(
  @ApplicationContext private val context: Context,
) {
  // Emits on each preferences change. An absent key yields SeatMap, and a stored name that matches
  // no constant makes valueOf throw.
  val pickSeatMethod: Flow<PickSeatMethod> = context.store.data.map { preferences ->
    preferences[Keys.pickSeatMethod]?.let { PickSeatMethod.valueOf(it) } ?: PickSeatMethod.SeatMap
  }

  // Returns the preferences snapshot produced by the edit.
  suspend fun setSelectedPickSeatMethod(pickSeatMethod: PickSeatMethod): Preferences =
    context.store.edit { preferences ->
      preferences[Keys.pickSeatMethod] = pickSeatMethod.name
    }
}
