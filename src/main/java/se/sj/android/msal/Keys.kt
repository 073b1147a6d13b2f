/*
 * Defines the two boolean DataStore preference keys that hold the login state flags.
 */
package se.sj.android.msal

import androidx.datastore.preferences.core.booleanPreferencesKey

internal object Keys {
    val isLoggedIn = booleanPreferencesKey("is_logged_in")
    val shouldPromptOnLoggedOut = booleanPreferencesKey("should_prompt_on_logged_out")
}
