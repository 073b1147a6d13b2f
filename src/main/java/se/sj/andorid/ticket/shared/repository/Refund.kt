/*
 * Describes a refund as an amount, a currency kind and a payment method, and renders the amount as
 * text. formatRefund branches on the sealed currency type: money goes through the default locale's
 * currency format, and points go through its plain number format with a trailing p.
 */
package se.sj.andorid.ticket.shared.repository

import java.text.NumberFormat
import java.util.Currency

data class Refund(
    val currency: RefundCurrency,
    val amount: Double,
    val paymentMethod: String,
) {
    fun formatRefund(fractionDigits: Int = 0): String {
        // The when is exhaustive over the sealed type, so no else branch is needed. With the
        // default of 0 fraction digits, 1337.5 rounds half-even to 1338.
        return when (currency) {
            is RefundCurrency.Money -> amount.formatWithCurrency(currency.currency, fractionDigits)
            is RefundCurrency.Points -> amount.formatPoints(fractionDigits)
        }
    }

    private fun Double.formatWithCurrency(currency: Currency, fractionDigits: Int = 0): String =
        NumberFormat.getCurrencyInstance().also {
            it.currency = currency
            it.maximumFractionDigits = fractionDigits
            it.isGroupingUsed = true
        }.format(this)

    private fun Double.formatPoints(fractionDigits: Int = 0): String {
        val format = NumberFormat.getInstance().apply { maximumFractionDigits = fractionDigits }
        return "${format.format(this)} p"
    }

    companion object {
        fun preview(
            currency: RefundCurrency = RefundCurrency.Money(Currency.getInstance("SEK")),
            amount: Double = 1337.0,
            paymentMethod: String = "TEST",
        ) =
            Refund(currency, amount, paymentMethod)
    }
}
