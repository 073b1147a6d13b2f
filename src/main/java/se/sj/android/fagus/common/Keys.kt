package se.sj.android.fagus.common

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * The keys of the logged-in passenger's preferences; the names are persisted, so renaming one
 * loses its stored value.
 */
internal object Keys {
    val categoryType = stringPreferencesKey("category_type")
    val age = intPreferencesKey("age")
    val specialNeed = stringPreferencesKey("special_need")
    val shouldEarnPoints = booleanPreferencesKey("should_earn_points")
}
