/*
 * Holds the preference key that stores the chosen pick seat method.
 */
package se.sj.android.purchase.pick_seat

import androidx.datastore.preferences.core.stringPreferencesKey

internal object Keys {
  val pickSeatMethod = stringPreferencesKey("pick_seat_method")
}
