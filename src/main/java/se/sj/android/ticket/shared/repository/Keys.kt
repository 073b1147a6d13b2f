package se.sj.android.ticket.shared.repository

import androidx.datastore.preferences.core.booleanKey

/**
 * Key names are persisted strings; renaming one loses the stored value.
 */
private object Keys {
  val hasFetchedJourneys = booleanKey("has_fetched_journeys")
}
