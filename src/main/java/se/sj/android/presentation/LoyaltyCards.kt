/*
 * Formats loyalty card numbers for display.
 */
package se.sj.android.presentation

import se.sj.android.extensions.groupString

/**
 * Non-digits are stripped first, then groupString splits the digits with size 4; the default
 * separator is a non-breaking space.
 */
@JvmOverloads
fun formatLoyaltyCardNumber(loyaltyCardNumber: String, separator: String = "\u00a0"): String =
    loyaltyCardNumber.filter { it.isDigit() }.groupString(4, separator)
