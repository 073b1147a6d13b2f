/*
 * DataStore string keys holding the origin and destination station ids of the previous travel pass
 * search.
 */
package se.sj.android.purchase.travel_pass.search

import androidx.datastore.preferences.core.stringPreferencesKey

internal object Keys {
  val previousSearchOriginId = stringPreferencesKey(name = "previous_search_travel_pass_origin_id")
  val previousSearchDestinationId = stringPreferencesKey(name = "previous_search_travel_pass_destination_id")
}
