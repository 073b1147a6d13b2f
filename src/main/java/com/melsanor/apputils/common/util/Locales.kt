/*
 * Defines fixed Nordic locales and converts locales to and from strings of the form language or
 * language_country, where each part is made of ASCII letters.
 */
@file:JvmName("Locales")

package com.melsanor.apputils.common.util

import java.util.Locale

@JvmField
val LOCALE_SWEDEN = Locale("sv", "SE")
@JvmField
val LOCALE_DENMARK = Locale("da", "DK")
@JvmField
val LOCALE_NORWAY = Locale("nb", "NO")
@JvmField
val LOCALE_FINLAND = Locale("fi", "FI")

/**
 * Null maps to null; a locale with a country gives e.g. "sv_SE", and one without a country gives
 * just the language, such as "fi".
 */
fun localeToString(locale: Locale?): String? {
    if (locale == null) {
        return null
    } else {
        val country = locale.country
        return if (country != null && !country.isEmpty()) {
            locale.language + '_' + country
        } else {
            locale.language
        }
    }
}

/**
 * For "sv_SE", "sv" ends at index 2, that separator is skipped and "SE" reaches the end, giving
 * Locale("sv", "SE"); "sv" gives Locale("sv"), and "sv_", "_SE" or "sv_SE1" throw
 * IllegalArgumentException.
 */
fun parseLocale(localeString: String?): Locale? {
    if (localeString == null) {
        return null
    }
    else {
        val locale = StringBuilder(2)
        var index = appendLetters(localeString, locale, 0)
        if (locale.isEmpty()) {
            throw IllegalArgumentException("$localeString is not a valid locale")
        } else if (index == localeString.length) {
            return Locale(locale.toString())
        } else {
            val country = StringBuilder(2)
            index = appendLetters(localeString, country, index + 1)
            return if (!country.isEmpty() && index == localeString.length) {
                Locale(locale.toString(), country.toString())
            } else {
                throw IllegalArgumentException("$localeString is not a valid locale")
            }
        }
    }
}

/**
 * Copies ASCII letters from startIndex and returns the index of the first other character, or the
 * length when the string runs out.
 */
private fun appendLetters(source: String, output: StringBuilder, startIndex: Int): Int {
    val length = source.length
    var index = startIndex
    while (index < length) {
        val character = source[index]
        if ('a'.toShort() > character.toShort() || 'z'.toShort() < character.toShort()) {
            if ('A'.toShort() > character.toShort() || 'Z'.toShort() < character.toShort()) {
                return index
            }
        }

        output.append(character)
        ++index
    }
    return source.length
}
