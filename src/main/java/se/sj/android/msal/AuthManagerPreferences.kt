/*
 * Persists two Boolean flags in a Preferences DataStore and exposes each as a Flow that yields
 * false until its key is first written.
 */
package se.sj.android.msal

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The delegate yields a single DataStore instance for this name, shared by every read and edit
 * through context.store.
 */
private val Context.store by preferencesDataStore(name = "auth_manager_preferences")

@Singleton
class AuthManagerPreferences @Inject constructor(@ApplicationContext private val context: Context) {

    val isLoggedIn: Flow<Boolean> = context.store.data.map { it[Keys.isLoggedIn] ?: false }

    val shouldPromptOnLoggedOut: Flow<Boolean> =
        context.store.data.map { it[Keys.shouldPromptOnLoggedOut] ?: false }

    // Each setter suspends until the edit is persisted and returns the resulting Preferences
    // snapshot.
    suspend fun setIsLoggedIn(isLoggedIn: Boolean): Preferences =
        context.store.edit { it[Keys.isLoggedIn] = isLoggedIn }

    suspend fun setShouldPromptOnLoggedOut(shouldPrompt: Boolean): Preferences =
        context.store.edit { it[Keys.shouldPromptOnLoggedOut] = shouldPrompt }
}
