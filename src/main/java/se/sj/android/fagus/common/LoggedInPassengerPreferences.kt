/*
 * Stores the logged-in passenger's category, age, special need and prio-point choice in one
 * preferences DataStore. Each value is read as a Flow mapped from the store's data, so it emits
 * again whenever the store changes, and each is written by a suspend setter that edits the same
 * store. After clearLoggedInPreferences the flows fall back to their defaults: ADULT, null, null
 * and false.
 */
package se.sj.android.fagus.common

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
 * Declared at top level so every use of this class reads and writes one store per process.
 */
private val Context.store: DataStore<Preferences> by preferencesDataStore("logged_in_preferences")

@Singleton
class LoggedInPassengerPreferences @Inject constructor(@ApplicationContext private val context: Context) {

    val categoryType: Flow<String> = context.store.data.map { it[Keys.categoryType] ?: "ADULT" }

    val age: Flow<Int?> = context.store.data.map { it[Keys.age] }

    val specialNeed: Flow<String?> = context.store.data.map { it[Keys.specialNeed] }

    val shouldEarnPrioPoints: Flow<Boolean> = context.store.data.map { it[Keys.shouldEarnPoints] ?: false }

    suspend fun setCategory(category: String) = context.store.edit { it[Keys.categoryType] = category }

    suspend fun setAge(age: Int?) = context.store.edit {
        if (age != null) {
            it[Keys.age] = age
        } else {
            // Passing null removes the key instead of storing a value, so age emits null again.
            it.remove(Keys.age)
        }
    }

    suspend fun setSpecialNeed(specialNeed: String?) = context.store.edit {
        if (specialNeed != null) {
            it[Keys.specialNeed] = specialNeed
        } else {
            it.remove(Keys.specialNeed)
        }
    }

    suspend fun setShouldEarnPrioPoints(shouldEarnPrioPoints: Boolean) = context.store.edit { it[Keys.shouldEarnPoints] = shouldEarnPrioPoints }

    suspend fun clearLoggedInPreferences() {
        context.store.edit {
            it.clear()
        }
    }
}
