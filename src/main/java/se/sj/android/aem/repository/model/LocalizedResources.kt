package se.sj.android.aem.repository.model

import java.util.Locale
import se.sj.android.fagus.common.date.Application
import se.sj.android.fagus.common.utils.isSwedishLanguage

/**
 * Holds one value per language; either may be null if that language was not delivered.
 */
data class LocalizedResources<T>(
    private val master: T?,
    private val en: T?
) {
    // Swedish locales get the master resources, others English with master as fallback
    fun localizedResources(locale: Locale = Application.applicationLocale): T? =
        if (locale.isSwedishLanguage()) master else en ?: master
}
