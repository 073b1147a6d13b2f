package se.sj.android.presentation

import android.content.Context
import java.text.NumberFormat
import java.util.Currency
import se.sj.android.R
import se.sj.android.api.objects.Price
import se.sj.android.fagus.model.shared.formatAsCurrency
import se.sj.android.util.Application

/** Prices in money and points for display; the forTalkBack forms are for screen readers. */
object Prices {

    private fun formatNumber(number: Number): String =
        NumberFormat.getInstance(Application.getApplicationLocale()).apply { maximumFractionDigits = 0 }.format(number)

    /**
     * An amount of Swedish money as the app shows it (see formatAsCurrency, "123:-" in Swedish); for
     * a screen reader the number and the currency's name instead.
     */
    @JvmStatic
    @JvmOverloads
    fun formatMonetaryPrice(amount: Double, isAccessibilityString: Boolean = false): String =
        if (isAccessibilityString) {
            formatNumber(amount) + " " + Currency.getInstance(Price.CURRENCY_SEK).getDisplayName(Application.getApplicationLocale())
        } else {
            amount.formatAsCurrency()
        }

    /** A number of loyalty points, e.g. "1 200 p". */
    @JvmStatic
    @JvmOverloads
    fun formatPointPrice(points: Int, context: Context, forTalkBack: Boolean = false): String =
        if (forTalkBack) {
            formatNumber(points) + " " + context.getString(R.string.android_common_price_points_voice)
        } else {
            formatNumber(points) + " p"
        }

    @JvmStatic
    fun formatPointPriceLong(points: Int, context: Context): String = formatPointPrice(points, context, forTalkBack = true)

    /**
     * The parts of [price] its type names: money for a currency price, points for a point price,
     * both ("123:- + 1 200 p") for a mixed or untyped one. A free price gives the zero amount.
     */
    @JvmStatic
    @JvmOverloads
    fun format(price: Price, context: Context, forTalkBack: Boolean = false): String {
        val money = formatMonetaryPrice(price.amount, forTalkBack)
        val points = formatPointPrice(price.points, context, forTalkBack)
        return when {
            price.type == Price.TYPE_CURRENCY -> money
            price.type == Price.TYPE_POINT -> points
            price.hasMoney && price.points > 0 -> "$money + $points"
            price.points > 0 -> points
            else -> money
        }
    }

    /** The same for a price given as its amount, points and type. */
    @JvmStatic
    @JvmOverloads
    fun format(context: Context, amount: Double, points: Int, type: String?, forTalkBack: Boolean = false): String =
        format(Price(amount = amount, points = points, type = type), context, forTalkBack)

    /**
     * The one part a price button shows: the money when the price has any, else the points. A fast
     * track price is an extra on top of the ticket and gets a leading "+".
     */
    @JvmStatic
    @JvmOverloads
    fun formatMainPrice(price: Price, context: Context, isFastTrack: Boolean = false, forTalkBack: Boolean = false): String {
        val main = if (price.hasMoney || price.points == 0) {
            formatMonetaryPrice(price.amount, forTalkBack)
        } else {
            formatPointPrice(price.points, context, forTalkBack)
        }
        return if (isFastTrack) "+ $main" else main
    }
}

/** [Prices.format] called on the price, as the views call it. */
fun Price.format(context: Context, forTalkBack: Boolean = false): String = Prices.format(this, context, forTalkBack)
