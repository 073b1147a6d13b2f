package com.melsanor.apputils.common.util

import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/**
 * Changes the resources configure locale and informs the system if it actually changed
 */
fun Resources.setResourcesLocale(locale: Locale): Boolean {
    val oldConfiguration = configuration
    // This compares against the deprecated single-locale field, so only the primary locale decides
    // whether anything changes.
    val localeChanged = (locale != oldConfiguration.locale)

    if (localeChanged) {
        val newConfiguration = Configuration(oldConfiguration)
        newConfiguration.setLocale(locale)

        // Skipping the update when nothing changed avoids needless resource reloads.
        @Suppress("DEPRECATION")
        updateConfiguration(newConfiguration, displayMetrics)
    }

    return localeChanged
}
