/*
 * Holds the two strings the version screen shows: the app version and the device ID.
 */
package se.sj.android.features.about.version

data class Version(
        val appVersion: String,
        val deviceId: String
)
