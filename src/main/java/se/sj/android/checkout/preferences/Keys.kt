/*
 * Defines the DataStore preference keys for checkout: a boolean flag for saving contact info, plus
 * string keys for email and phone number.
 */
package se.sj.android.checkout.preferences

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

internal object Keys {
    val shouldSaveContactInfo: Preferences.Key<Boolean> = booleanPreferencesKey("checkout_should_save_contact_info")
    val email: Preferences.Key<String> = stringPreferencesKey("checkout_email")
    val phoneNumber: Preferences.Key<String> = stringPreferencesKey("checkout_phone_number")
}
