/*
 * Checks whether a locale's language equals LOCALE_SWEDEN's language, ignoring case and country.
 */
package se.sj.android.fagus.common.utils

import com.melsanor.apputils.common.util.LOCALE_SWEDEN
import java.util.Locale

fun Locale.isSwedishLanguage(): Boolean = LOCALE_SWEDEN.language.equals(language, ignoreCase = true)
