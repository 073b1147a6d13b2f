package se.sj.android.fagus.common.date

import androidx.appcompat.app.AppCompatDelegate
import com.melsanor.apputils.common.util.LOCALE_SWEDEN
import java.util.Locale

public object Application {

    /**
     * The first per-app locale wins; when none is set, the system default is narrowed to a
     * supported locale.
     */
    public val applicationLocale: java.util.Locale
        get() = AppCompatDelegate.getApplicationLocales().get(0)
            ?: java.util.Locale.getDefault().getSupportedLocale()

    // English maps to the UK locale, everything else falls back to Swedish.
    private fun java.util.Locale.getSupportedLocale() =
        if (language == "en") {Locale.UK} else {LOCALE_SWEDEN}

}
