@file:JvmName("Strings")

package com.melsanor.apputils.common.util

/**
 * Upper-cases the first letter of every word and lower-cases the rest, so "hELLO wORLD" becomes
 * "Hello World".
 */
fun CharSequence.capitalizeWords(): String = StringUtils.capitalizeWords(this).toString()

/**
 * True when the text holds anything other than whitespace.
 */
fun CharSequence?.hasContent(): Boolean = StringUtils.hasContent(this)

fun <T : CharSequence> T?.nullIfEmpty(): T? = StringUtils.nullIfEmpty(this)

fun CharSequence?.emptyIfNull(): String = StringUtils.emptyIfNull(this)

/**
 * Cuts the text to at most [maxLength] characters, the last of them an ellipsis.
 */
fun CharSequence.ellipsize(maxLength: Int): String = StringUtils.ellipsize(this, maxLength).toString()

/**
 * Replaces every character outside ASCII by [replacement]; accented letters keep their base
 * letter, so "é" becomes "e" followed by the replacement.
 */
fun String.asciify(replacement: String): String = StringUtils.asciify(this, replacement)

/**
 * True when the digits of the text pass the Luhn check; other characters are skipped.
 */
fun String.luhnCheckDigits(): Boolean = StringUtils.luhnCheckDigits(this)

/**
 * Compares two strings as text, except that runs of digits compare by their numeric value, so
 * "Train 9" comes before "Train 10". Leading zeros do not count.
 */
fun compareStringsNumerically(lhs: String, rhs: String): Int {
    var i = 0
    var j = 0
    while (i < lhs.length && j < rhs.length) {
        if (lhs[i].isDigit() && rhs[j].isDigit()) {
            val lhsStart = i
            val rhsStart = j
            while (i < lhs.length && lhs[i].isDigit()) i++
            while (j < rhs.length && rhs[j].isDigit()) j++
            val lhsNumber = lhs.substring(lhsStart, i).trimStart('0')
            val rhsNumber = rhs.substring(rhsStart, j).trimStart('0')
            // Without leading zeros the longer run is the larger number; runs of one length
            // compare digit by digit.
            val result = if (lhsNumber.length != rhsNumber.length) {
                lhsNumber.length - rhsNumber.length
            } else {
                lhsNumber.compareTo(rhsNumber)
            }
            if (result != 0) return result
        } else {
            val result = lhs[i].compareTo(rhs[j])
            if (result != 0) return result
            i++
            j++
        }
    }
    return (lhs.length - i) - (rhs.length - j)
}
