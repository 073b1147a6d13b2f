/*
 * Defines a Context extension that gives one Preferences DataStore named auth_data_stores for the
 * account storage above.
 */
@file:JvmName("AuthDataStoreKt")

package se.sj.android.msal

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences

internal val Context.authDataStore: DataStore<Preferences> by preferencesDataStore(name = "auth_data_stores")
