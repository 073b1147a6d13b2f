/*
 * Preference keys for the timetable view type and the preferred comfort, both stored as strings.
 */
package se.sj.android.purchase.timetable

import androidx.datastore.preferences.core.stringPreferencesKey

internal object Keys {
    val timetableViewType = stringPreferencesKey("timetable_view_type")
    val preferredComfort = stringPreferencesKey("preferred_comfort")
}
