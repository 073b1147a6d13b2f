package se.sj.android.fagus.common

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Delegate yields one DataStore per process for this file name; opening the same file elsewhere is
 * not allowed.
 */
private val Context.store: DataStore<Preferences> by preferencesDataStore("logged_in_preferences")
