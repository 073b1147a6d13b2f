/*
 * Turns a Double amount into display text. If the app language is Swedish, the result is a plain
 * number followed by ":-". Otherwise it uses the default locale's currency format with the given
 * currency. The language is compared case-insensitively with Application.getApplicationLocale(),
 * while the digits themselves follow the default locale.
 */
@file:JvmName("PriceKt")

package se.sj.android.fagus.model.shared

import com.melsanor.apputils.common.util.LOCALE_SWEDEN
import java.text.NumberFormat
import java.util.Currency

/**
 * Formats the amount as "123:-" when the app language is Swedish, otherwise with the currency format of the default locale.
 */
fun Double.formatAsCurrency(
    currency: Currency = Currency.getInstance("SEK"),
    fractionDigits: Int = 0,
): String = if (LOCALE_SWEDEN.language.equals(other = Application.getApplicationLocale().language, ignoreCase = true)) {
    // The currency argument is unused in this branch, so 99.0 with fractionDigits 0 becomes
    // "99:-".
    val formattedInteger = NumberFormat.getInstance().apply {
        maximumFractionDigits = fractionDigits
    }.format(this)
    "$formattedInteger:-"
} else {
    formatWithCurrency(currency, fractionDigits = fractionDigits)
}

private fun Double.formatWithCurrency(
    currency: Currency = Currency.getInstance("SEK"),
    fractionDigits: Int = 0,
): String {
    // Sets the currency symbol and grouping, so 1234.0 in EUR under an en_US default locale gives
    // "€1,234".
    val currencyInstance = NumberFormat.getCurrencyInstance().apply {
        this.currency = currency
        maximumFractionDigits = fractionDigits
        isGroupingUsed = true
    }
    return currencyInstance.format(this)
}
