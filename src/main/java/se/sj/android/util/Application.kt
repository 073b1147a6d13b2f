package se.sj.android.util

import androidx.appcompat.app.AppCompatDelegate
import com.melsanor.apputils.common.util.LOCALE_SWEDEN
import java.util.Locale

object Application {

    /**
     * The first locale chosen for the app; with none set, the device locale mapped onto a supported
     * one: English becomes the UK locale and any other language Swedish.
     */
    @JvmStatic
    fun getApplicationLocale(): Locale =
        AppCompatDelegate.getApplicationLocales()[0]
            ?: if (Locale.getDefault().language == "en") Locale.UK else LOCALE_SWEDEN
}

val applicationLocale: Locale
    get() = Application.getApplicationLocale()
