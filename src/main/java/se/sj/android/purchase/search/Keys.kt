/*
 * DataStore string keys for the previous search's origin and destination station ids.
 */
package se.sj.android.purchase.search

import androidx.datastore.preferences.core.stringPreferencesKey

internal object Keys {
    val previousSearchOriginId = stringPreferencesKey("previous_search_origin_id")
    val previousSearchDestinationId = stringPreferencesKey("previous_search_destination_id")
}
