// Written for the build: the DataStore key that ResplusPreferences reads and writes.
package se.sj.android.features.yearcard.resplus

import androidx.datastore.preferences.core.stringSetPreferencesKey

internal object Keys {
    val favourites = stringSetPreferencesKey(name = "favourite_resplus_operator_ids")
}
