/*
 * Keeps one nullable string in a private SharedPreferences file; DeviceKeyManager reads it under
 * its mutex and writes it there when it is absent.
 */
package se.sj.android.fagus.api.booking

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject

/**
 * Where this installation's device key is kept between runs.
 */
class DeviceKeyPreference @Inject constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    var deviceKey: String?
        get() = preferences.getString(KEY_DEVICE_KEY, null)
        set(value) {
            // apply writes to disk in the background, but the next get already sees the new value
            // in memory.
            preferences.edit().putString(KEY_DEVICE_KEY, value).apply()
        }

    private companion object {
        const val PREFERENCES_NAME = "device_key_preferences"
        const val KEY_DEVICE_KEY = "device_key"
    }
}
