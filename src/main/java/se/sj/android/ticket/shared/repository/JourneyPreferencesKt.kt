/*
 * Defines the tickets_preferences DataStore as a Context extension, and the delegate keeps one
 * shared instance for all callers.
 */
@file:JvmName("JourneyPreferencesKt")

package se.sj.android.ticket.shared.repository

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.store: DataStore<Preferences> by preferencesDataStore(name = "tickets_preferences")
