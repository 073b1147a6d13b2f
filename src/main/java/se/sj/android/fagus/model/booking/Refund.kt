/*
 * Holds a refund's amount, its unit and its payment method, and turns the amount into display
 * text. formatRefund picks money or points formatting from the sealed currency type. Money uses a
 * ":-" suffix when the app locale is Swedish and a currency formatter otherwise. The companion
 * builds sample refunds for previews.
 */
package se.sj.android.fagus.model.booking

import android.os.Parcelable
import java.text.NumberFormat
import java.util.Currency
import kotlinx.parcelize.Parcelize
import se.sj.android.fagus.common.date.Application
import se.sj.android.fagus.common.utils.isSwedishLanguage

@Parcelize
data class Refund(
    val currency: RefundCurrency,
    val amount: Double,
    val paymentMethod: RefundPaymentMethod,
) : Parcelable {

    /**
     * fractionDigits only caps decimals and NumberFormat rounds the rest away, e.g. 1337.5 with
     * the default 0 is shown as 1338.
     */
    fun formatRefund(fractionDigits: Int = 0): String =
        when (currency) {
            is RefundCurrency.Money -> formatWithCurrency(amount, currency.currency, fractionDigits)
            is RefundCurrency.Points -> formatPoints(amount, fractionDigits)
        }

    // Swedish locale uses the "123:-" style instead of a currency symbol
    private fun formatWithCurrency(value: Double, currency: Currency, fractionDigits: Int = 0): String =
        if (Application.applicationLocale.isSwedishLanguage()) {
            // Uses the default locale's number format; the currency is not printed, only the ":-"
            // suffix.
            NumberFormat.getInstance().apply {
                maximumFractionDigits = fractionDigits
            }.format(value) + ":-"
        } else {
            // The refund's currency is set on a formatter for the default locale, so symbol and
            // placement follow that locale.
            NumberFormat.getCurrencyInstance().apply {
                setCurrency(currency)
                maximumFractionDigits = fractionDigits
                isGroupingUsed = true
            }.format(value)
        }

    /**
     * Points are formatted like plain numbers with a " p" suffix, e.g. 1337.0 becomes 1337 p, plus
     * any grouping separator the default locale adds.
     */
    private fun formatPoints(value: Double, fractionDigits: Int = 0): String =
        NumberFormat.getInstance().apply {
            maximumFractionDigits = fractionDigits
        }.format(value) + " p"

    companion object {
        /**
         * Every parameter has a default, so callers override only what a sample needs; the bare
         * default is 1337 SEK paid by TEST.
         */
        fun preview(
            currency: RefundCurrency = RefundCurrency.Money(Currency.getInstance("SEK")),
            amount: Double = 1_337.0,
            paymentMethod: RefundPaymentMethod = RefundPaymentMethod.TEST,
        ) = Refund(currency, amount, paymentMethod)

        /**
         * One sample per method except TEST; all keep the SEK default except SJ_PRIO_POINTS, which
         * shows the points format.
         */
        fun previews() = listOf(
            preview(paymentMethod = RefundPaymentMethod.SWISH),
            preview(paymentMethod = RefundPaymentMethod.COMP_INVOICE),
            preview(paymentMethod = RefundPaymentMethod.PRIVATE_INVOICE),
            preview(paymentMethod = RefundPaymentMethod.TRAVEL_ACCOUNT),
            preview(paymentMethod = RefundPaymentMethod.VOUCHER),
            preview(
                currency = RefundCurrency.Points,
                paymentMethod = RefundPaymentMethod.SJ_PRIO_POINTS,
            ),
            preview(paymentMethod = RefundPaymentMethod.HOSTED_CARD_APP),
            preview(paymentMethod = RefundPaymentMethod.UNKNOWN),
        )
    }

}
