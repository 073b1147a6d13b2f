/*
 * Combines an optional money price and an optional points price into one Parcelable total. The
 * arithmetic operators merge two totals part by part and treat a missing part as zero, and
 * absolutePrice removes signs. The format methods join the parts as points text, then " + ", then
 * money text, with each part's text taken from its own format or formatVoice.
 */
package se.sj.android.fagus.model.shared

import android.content.res.Resources
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlin.math.abs

@Parcelize
data class TotalPrice(
    val price: Price?,
    val pointPrice: PointPrice?,
) : Parcelable {

    /**
     * Copies the total with both parts made non-negative, so a price of -120.0 becomes 120.0, and
     * null parts stay null.
     */
    val absolutePrice: TotalPrice
        get() = copy(
            price?.copy(price = abs(price.price)),
            pointPrice?.copy(points = abs(pointPrice.points)),
        )

    // A missing part on either side counts as nothing, so a part present only in another is negated
    operator fun minus(another: TotalPrice): TotalPrice =
        TotalPrice(
            price = price?.let { p -> another.price?.let { p.minus(it) } ?: p } ?: another.price?.let { it.copy(price = -it.price) },
            pointPrice = pointPrice?.let { p -> another.pointPrice?.let { p.minus(it) } ?: p } ?: another.pointPrice?.let { PointPrice(points = 0.0) - it },
        )

    /**
     * A part present on one side only is kept as is.
     */
    operator fun plus(another: TotalPrice): TotalPrice =
        TotalPrice(
            price = price?.let { p -> another.price?.let { p.plus(it) } ?: p } ?: another.price,
            pointPrice = pointPrice?.let { p -> another.pointPrice?.let { p.plus(it) } ?: p } ?: another.pointPrice,
        )

    /**
     * A null part counts as 0.0, so a total whose parts are both null is zero.
     */
    fun isZero(): Boolean = (price?.price ?: 0.0) == 0.0 && (pointPrice?.points ?: 0.0) == 0.0

    /**
     * When both parts exist, the points text comes first. When only one part exists and its format
     * returns null, the result is an empty string.
     */
    fun formatForSwedishLocale(fractionDigits: Int = 0): String {
        val pointPrice = pointPrice
        val price = price

        return when {
            price != null && pointPrice != null -> "${pointPrice.format(fractionDigits)} + ${price.format(fractionDigits)}"
            price != null -> price.format(fractionDigits) ?: ""
            pointPrice != null -> pointPrice.format(fractionDigits) ?: ""
            else -> ""
        }
    }

    /**
     * Matches formatForSwedishLocale except for a points-only total, which uses formatVoice with
     * only the resources and so ignores fractionDigits.
     */
    fun formatForSwedishLocaleVoice(resources: Resources, fractionDigits: Int = 0): String {
        val pointPrice = pointPrice
        val price = price

        return when {
            price != null && pointPrice != null -> "${pointPrice.format(fractionDigits)} + ${price.format(fractionDigits)}"
            price != null -> price.format(fractionDigits) ?: ""
            pointPrice != null -> pointPrice.formatVoice(resources) ?: ""
            else -> ""
        }
    }

    /**
     * Produces the same text as formatForSwedishLocale in every case.
     */
    fun formatWithCurrency(fractionDigits: Int = 0): String {
        val pointPrice = pointPrice
        val price = price

        return when {
            price != null && pointPrice != null -> "${pointPrice.format(fractionDigits)} + ${price.format(fractionDigits)}"
            price != null -> price.format(fractionDigits) ?: ""
            pointPrice != null -> pointPrice.format(fractionDigits) ?: ""
            else -> ""
        }
    }

    /**
     * Like formatWithCurrency, except that a points-only total uses formatVoice, which here does
     * receive fractionDigits.
     */
    fun formatWithCurrencyVoice(fractionDigits: Int = 0, resources: Resources): String {
        val pointPrice = pointPrice
        val price = price

        return when {
            price != null && pointPrice != null -> "${pointPrice.format(fractionDigits)} + ${price.format(fractionDigits)}"
            price != null -> price.format(fractionDigits) ?: ""
            pointPrice != null -> pointPrice.formatVoice(resources, fractionDigits = fractionDigits) ?: ""
            else -> ""
        }
    }

    /**
     * Unlike the other formatters, points count only when above zero, so 0 points plus 99 money
     * shows just the money text. With no money part, the result is the points text alone.
     */
    fun formatToSummaryWithCurrency(fractionDigits: Int = 0): String {
        val pricePart = price?.format(fractionDigits) ?: ""
        val pointPricePart = pointPrice?.takeIf { it.points > 0 }?.format(fractionDigits)

        return when {
            pointPricePart != null -> when {
                pricePart.isNotBlank() -> "$pointPricePart + $pricePart"
                else -> pointPricePart
            }

            else -> pricePart
        }
    }

    companion object {
        /**
         * Both defaults come from the parts' own preview functions, so the total has both parts.
         */
        fun preview(price: Price? = Price.preview(), pointPrice: PointPrice? = PointPrice.preview()): TotalPrice =
                TotalPrice(price, pointPrice)
    }
}
