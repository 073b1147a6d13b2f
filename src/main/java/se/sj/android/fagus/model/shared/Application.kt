/*
 * Chooses the app's locale. If AppCompat has a per-app locale, its first entry is used. Otherwise
 * a device default in English gives Locale.UK, and any other language gives Swedish.
 */
package se.sj.android.fagus.model.shared

import androidx.appcompat.app.AppCompatDelegate
import com.melsanor.apputils.common.util.LOCALE_SWEDEN
import java.util.Locale

object Application {
    fun getApplicationLocale(): Locale {
        val currentLocale = AppCompatDelegate.getApplicationLocales()[0]
        val defaultLocale = Locale.getDefault()

        return currentLocale ?: getSupportedLocale(defaultLocale)
    }

    private fun getSupportedLocale(supportedLocale: Locale): Locale {
        return if (supportedLocale.language == "en") {
            Locale.UK
        } else {
            LOCALE_SWEDEN
        }
    }
}
