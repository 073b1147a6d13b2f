/*
 * Shows the general settings screen from XML and turns its locale list into an app language
 * picker. onCreate injects analytics and preferences from the about component, and
 * onCreatePreferences builds the list's entries from the supported locales. The change listener
 * applies the pick through AppCompatDelegate, then stores it in preferences and reports it to
 * analytics. Choosing the automatic entry clears the app locale list; any other choice becomes
 * en-GB for English and sv-SE for everything else.
 */
package se.sj.android.features.about.settings

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import com.melsanor.apputils.common.util.LOCALE_SWEDEN
import com.melsanor.apputils.common.util.localeToString
import com.melsanor.apputils.common.util.parseLocale
import com.melsanor.apputils.common.util.capitalizeWords
import javax.inject.Inject
import se.sj.android.SJApplication
import se.sj.android.analytics.SJAnalytics
import se.sj.android.core.ComponentProvider
import se.sj.android.features.about.R
import se.sj.android.features.about.di.AboutComponent
import se.sj.android.preferences.Preferences
import se.sj.android.util.themeIconTint
import se.sj.android.util.resetLocale
import java.util.Locale

class SettingsPreferenceFragment : PreferenceFragmentCompat() {

    @Inject
    lateinit var analytics: SJAnalytics

    @Inject
    lateinit var preferences: Preferences

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate because that call builds the preferences, and the
        // locale listener set up there uses the injected fields; the cast throws if the
        // application is not a ComponentProvider.
        requireContext()
            .applicationContext
            .let { it as ComponentProvider }
            .provideComponent(AboutComponent::class.java)
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only direct children of the screen get tinted, and a preference without an icon is
        // skipped.
        tintPreferenceIcons()
    }

    private fun tintPreferenceIcons() {
        val preferences = preferenceScreen
        val count = preferences.preferenceCount
        for (i in 0 until count) {
            val preference = preferences.getPreference(i)
            val tint = preference.context.themeIconTint
            preference.icon?.setTint(tint)
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.about_preference_general_settings, rootKey)
        // The !! throws if the XML has no ListPreference with this key.
        val selectedLocale: ListPreference = findPreference(FRAGMENT_KEY_LOCALE)!!
        setupLocalePreferences(selectedLocale)
    }

    private fun setupLocalePreferences(listPreference: ListPreference) {
        // Null when no app locale is set, which is when the app follows the system language.
        val selectedLocale = AppCompatDelegate.getApplicationLocales().get(0)
        val locales = SJApplication.SUPPORTED_LOCALES.reversed()
        // With two supported locales the arrays have three slots: index 0 for automatic and locale
        // i at index i + 1.
        val totalLocales = locales.size + 1 // automatic + all available locales
        val tags = arrayOfNulls<CharSequence>(totalLocales)
        val languageNames = arrayOfNulls<CharSequence>(totalLocales)
        // Only labels the automatic entry: an English device default shows the UK language name,
        // and any other default shows Sweden's.
        val prefferedLocale =
            if (Locale.getDefault().language == "en") Locale.UK else LOCALE_SWEDEN

        tags[0] = getString(
            R.string.about_languageAutomatic_label,
            formatLanguage(prefferedLocale)
        )
        // Entries hold the shown names, while entry values hold "Auto" or a localeToString string,
        // which the listener compares against and parses back.
        languageNames[0] = "Auto"
        locales.forEachIndexed { index, locale ->
            tags[index + 1] = formatLanguage(locale)
            languageNames[index + 1] = localeToString(locale)
        }

        listPreference.entries = tags
        listPreference.entryValues = languageNames
        listPreference.setDefaultValue(languageNames[0])

        // Any English app locale maps to the UK value and any other to Sweden's, matching what the
        // listener sets; with no app locale the automatic value is selected.
        listPreference.value = selectedLocale?.let { appCompatLocale ->
            if (appCompatLocale.language == "en") {
                localeToString(Locale.UK)
            } else localeToString(LOCALE_SWEDEN)
        } ?: languageNames[0].toString()

        listPreference.setOnPreferenceChangeListener { _, newValue ->
            val changedLocaleTag = if (languageNames[0] == newValue) {
                null
            } else {
                parseLocale(newValue.toString())
            }

            resetLocale()

            changedLocaleTag?.let {
                // Only English and Swedish are applied, so any non-English choice ends as sv-SE.
                val appLocale = if (changedLocaleTag.language == "en") {
                    LocaleListCompat.forLanguageTags("en-GB")
                } else {
                    LocaleListCompat.forLanguageTags("sv-SE")
                }
                AppCompatDelegate.setApplicationLocales(appLocale)
            } ?: AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())

            preferences.selectedLocale = changedLocaleTag
            analytics.setSelectedLocale(changedLocaleTag)
            // Returning true lets the ListPreference save the new value.
            true
        }
    }

    /**
     * Names each language in its own language, e.g. Locale.UK gives English, then capitalizes it.
     */
    private fun formatLanguage(locale: Locale): String =
        locale.getDisplayLanguage(locale).capitalizeWords()

    companion object {
        const val FRAGMENT_KEY_LOCALE = "Locale"
    }
}
