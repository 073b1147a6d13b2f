/*
 * Keeps one account key, an id plus its authority, in the auth preferences DataStore;
 * storedAccount streams it as a Flow, setStoredAccount writes both keys in one edit, and the clear
 * calls remove entries.
 */
package se.sj.android.msal

import android.content.Context

import androidx.datastore.preferences.core.edit

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import se.sj.android.msal.PreferenceKeys.storedAccountAuthority
import se.sj.android.msal.PreferenceKeys.storedAccountId

@Singleton
internal class AuthDataStore @Inject constructor(
  @ApplicationContext private val context: Context,
) {
  private val dataStore = context.authDataStore

  /**
   * Emits null unless both the id and the authority keys are present, so removing either one makes
   * the account absent.
   */
  val storedAccount: Flow<AccountKey?> = context.authDataStore.data.map  { preferences ->
    preferences[storedAccountId]?.let { id ->
      preferences[storedAccountAuthority]?.let { authority ->
        AccountKey(id, authority)
      }
    }
  }

  suspend fun setStoredAccount(
    accountId: String,
    authority: String,
  ) {
    dataStore.edit {
      it[storedAccountId] = accountId
      it[storedAccountAuthority] = authority
    }
  }

  /**
   * Removing only the id is enough for storedAccount to emit null.
   */
  suspend fun clearStoredAccount() {
    dataStore.edit {
      it.remove(storedAccountId)
    }
  }

  suspend fun clear() {
    dataStore.edit {
      it.clear()
    }
  }
}
