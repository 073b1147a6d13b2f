package se.sj.android.msal

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys

/**
 * Key names are persisted; renaming them loses stored values.
 */
internal object PreferenceKeys {
    val storedAccountId: Preferences.Key<String> = PreferencesKeys.stringKey("stored_account_id")
    val storedAccountAuthority: Preferences.Key<String> = PreferencesKeys.stringKey("stored_account_authority")
}
