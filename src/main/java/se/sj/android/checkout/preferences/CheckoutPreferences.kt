/*
 * Stores checkout contact details and the choice to save them in one Preferences DataStore,
 * exposing each as a Flow that emits again after every write. Setters are suspend edits applied
 * atomically; snapshot bundles all three values.
 */
package se.sj.android.checkout.preferences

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
 * Declared at top level so the delegate yields one DataStore per process for this file name.
 */
private val Context.store: DataStore<Preferences> by preferencesDataStore(name = "checkout_preferences")

@Singleton
class CheckoutPreferences @Inject constructor(@ApplicationContext private val context: Context) {
  val shouldSaveContactInfo: Flow<Boolean?> = context.store.data.map { it[Keys.shouldSaveContactInfo] }
  val email: Flow<String?> = context.store.data.map { it[Keys.email] }
  val phoneNumber: Flow<String?> = context.store.data.map { it[Keys.phoneNumber] }
  // Unlike shouldSaveContactInfo, which emits null while the key is unset, this defaults it to
  // false.
  val snapshot: Flow<CheckoutPreferencesSnapshot> = context.store.data.map {
    CheckoutPreferencesSnapshot(
      shouldSaveContactInfo = it[Keys.shouldSaveContactInfo] ?: false,
      email = it[Keys.email],
      phoneNumber = it[Keys.phoneNumber],
    )
  }

  suspend fun toggleShouldSaveContactInfo(shouldSaveContactInfo: Boolean) {
    context.store.edit { preferences ->
      preferences[Keys.shouldSaveContactInfo] = shouldSaveContactInfo
    }
  }

  suspend fun setContactInfo(email: String, phoneNumber: String) {
    // Both keys change in one edit, so no reader sees a new email with an old phone number.
    context.store.edit { preferences ->
      preferences[Keys.email] = email
      preferences[Keys.phoneNumber] = phoneNumber
    }
  }
}
