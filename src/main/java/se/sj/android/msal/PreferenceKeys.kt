/*
 * DataStore preference keys for a stored account's id and authority, read and written as strings.
 * The key names are what is saved on disk.
 */
package se.sj.android.msal

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal object PreferenceKeys {
    /**
     * Renaming this key string would leave values saved under the old name unread.
     */
    val storedAccountId: Preferences.Key<String> = stringPreferencesKey("stored_account_id")
    val storedAccountAuthority: Preferences.Key<String> = stringPreferencesKey("stored_account_authority")
}
