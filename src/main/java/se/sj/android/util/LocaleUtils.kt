/*
 * Treats any locale whose language matches Sweden's, ignoring case and country, as Swedish.
 */
@file:JvmName("LocaleUtils")

package se.sj.android.util

import com.melsanor.apputils.common.util.LOCALE_SWEDEN
import java.util.Locale
import kotlin.text.equals

fun Locale.isSwedish(): Boolean = LOCALE_SWEDEN.language.equals(language, ignoreCase = true)
