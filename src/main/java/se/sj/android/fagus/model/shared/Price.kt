/*
 * An amount of money in a Currency, SEK by default, with same-currency arithmetic, refund and cost
 * views, and display text through formatAsCurrency. For parcelling, the currency is written as a
 * Serializable and cast back on reading, followed by the amount.
 */
package se.sj.android.fagus.model.shared

import android.os.Parcel
import android.os.Parcelable
import java.util.Currency
import kotlin.math.abs
import kotlin.random.Random

data class Price(
    val currency: Currency = Currency.getInstance("SEK"),
    val price: Double
) : Parcelable {

    /**
     * Returns the absolute amount when the price is negative, otherwise null.
     */
    fun getRefund(): Price? = if (price < 0) copy(price = abs(price)) else null

    /**
     * Returns a copy where a negative amount is replaced by zero.
     */
    fun getCost(): Price = copy(price = price.coerceAtLeast(minimumValue = 0.0))

    fun format(fractionDigits: Int = 0) = price.formatAsCurrency(
        currency = currency,
        fractionDigits = fractionDigits
    )

    /**
     * Currencies are never converted, and a mismatch throws IllegalArgumentException. For example,
     * 100 SEK minus 30 SEK is 70 SEK.
     */
    operator fun minus(other: Price): Price {
        if (currency != other.currency) throw IllegalArgumentException("Both prices needs to be of the same currency.")
        return Price(currency, price - other.price)
    }

    operator fun plus(other: Price): Price {
        if (currency != other.currency) throw IllegalArgumentException("Both prices needs to be of the same currency.")
        return Price(currency, price + other.price)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The currency must come before the amount, because createFromParcel reads in this order.
        dest.writeSerializable(currency)
        dest.writeDouble(price)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Price> {
            override fun createFromParcel(parcel: Parcel): Price = Price(
                currency = parcel.readSerializable() as Currency,
                price = parcel.readDouble(),
            )

            override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)
        }

        /**
         * Defaults to SEK and a random amount from 1.0 up to but not including 10000.0.
         */
        fun preview(
            currency: Currency = Currency.getInstance("SEK"),
            price: Double = Random.nextDouble(from = 1.0, until = 10000.0)
        ) = Price(currency = currency, price = price)
    }
}
