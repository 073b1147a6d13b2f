package se.sj.android

import android.content.Context
import se.sj.android.analytics.SJAnalytics
import se.sj.android.preferences.Preferences

/**
 * Static access to the application's singletons for code that has only a context; the application
 * context has to implement Provider.
 */
object CommonSingletonProvider {

    interface Provider {
        val analytics: SJAnalytics
        val preferences: Preferences
    }

    @JvmStatic
    fun getPreferences(context: Context): Preferences =
        (context.applicationContext as Provider).preferences
}
