/*
 * Binds the account DataStore to stored_account.pb; an account counts as present only when both
 * its id and its authority are set.
 */
@file:JvmName("AuthProtoDataStoreKt")

package se.sj.android.msal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore

internal val Context.authDataStore: DataStore<StoredAccount> by dataStore(
    fileName = "stored_account.pb",
    serializer = StoredAccountSerializer
)

fun StoredAccount.isNotEmpty() = id.isNotEmpty() && authority.isNotEmpty()
