/*
 * Holds DataStore preference keys, here a flag recording whether journeys were fetched.
 */
package se.sj.android.ticket.shared.repository

import androidx.datastore.preferences.core.booleanPreferencesKey

internal object Keys {
  val hasFetchedJourneys = booleanPreferencesKey("has_fetched_journeys")
}
