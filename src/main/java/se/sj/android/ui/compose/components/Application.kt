/*
 * Returns the first AppCompat per-app locale, or else the device default narrowed to a supported
 * locale.
 */
package se.sj.android.ui.compose.components

import androidx.appcompat.app.AppCompatDelegate
import com.melsanor.apputils.common.util.LOCALE_SWEDEN
import java.util.Locale

object Application {

    val applicationLocale
        get() = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault().getSupportedLocale()

    private fun Locale.getSupportedLocale(): Locale {
        // Only the language is checked: any English variant becomes UK, and every other language,
        // e.g. "de", becomes Swedish.
        return when (this.language) {
            "en" -> Locale.UK
            else -> LOCALE_SWEDEN
        }
    }
}
