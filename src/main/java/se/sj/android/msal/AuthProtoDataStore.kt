/*
 * Exposes the app-wide proto store of the signed-in account: readers collect storedAccount, and
 * each writer changes the id and the authority together inside one updateData transaction, so a
 * reader never sees one changed without the other.
 */
package se.sj.android.msal

import android.content.Context
import androidx.datastore.core.DataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class AuthProtoDataStore @Inject constructor(
    @ApplicationContext context: Context
) {
    private val dataStore: DataStore<StoredAccount> = context.authDataStore
    val storedAccount: Flow<StoredAccount> = dataStore.data

    suspend fun setStoredAccount(accountId: String, authority: String) {
        dataStore.updateData { accountPayload ->
            accountPayload
                .toBuilder()
                .setId(accountId)
                .setAuthority(authority)
                .build()
        }
    }

    /**
     * Only the id and the authority are reset, so isNotEmpty reports false afterwards.
     */
    suspend fun clearStoredAccount() {
        dataStore.updateData { accountPayload ->
            accountPayload
                .toBuilder()
                .clearId()
                .clearAuthority()
                .build()
        }
    }
}
