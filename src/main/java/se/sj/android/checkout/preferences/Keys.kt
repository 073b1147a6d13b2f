package se.sj.android.checkout.preferences

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys

/**
 * The key name strings are what gets persisted, so renaming one orphans values already stored
 * under the old name.
 */
private object Keys {
    val shouldSaveContactInfo: Preferences.Key<Boolean> = PreferencesKeys.booleanKey("checkout_should_save_contact_info")
    val email: Preferences.Key<String> = PreferencesKeys.stringKey("checkout_email")
    val phoneNumber: Preferences.Key<String> = PreferencesKeys.stringKey("checkout_phone_number")
}
