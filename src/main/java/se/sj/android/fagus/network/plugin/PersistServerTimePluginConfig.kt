/*
 * These are the plugin settings; by default no URL qualifies and no preferences are set, so
 * nothing is saved.
 */
package se.sj.android.fagus.network.plugin

import io.ktor.http.Url
import se.sj.android.core.ServerTimePreferences

class PersistServerTimePluginConfig {
    var preferences: ServerTimePreferences? = null
    var shouldFeedIntoServerTimeCalculation: (Url) -> Boolean = { false }
}
