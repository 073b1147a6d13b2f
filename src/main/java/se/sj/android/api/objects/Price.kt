/*
 * Models a price as a money amount, points, a type tag, a currency and optional VAT, with
 * arithmetic, ordering, a mutable Builder for summing, and Parcel support. Amounts below 0.1 count
 * as zero through isZeroIsh, which drives isFree, hasMoney and the early returns in plus and
 * minus. When two prices with different types are combined, computeType gives TYPE_POINT_CURRENCY.
 * writeToParcel and CREATOR must handle the fields in the same order, with an int flag written
 * before the optional VAT.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

data class Price(
        val amount: Double = 0.0,
        val points: Int = 0,
        @get:PriceType val type: String? =
                if (points == 0) TYPE_CURRENCY else if (isZeroIsh(amount)) TYPE_POINT else TYPE_POINT_CURRENCY,
        val currency: String? = CURRENCY_SEK,
        val vatAmount: Double? = null
) : Parcelable, Comparable<Price> {

    val hasMoney: Boolean
        get() = !isZeroIsh(amount)

    @get:JvmName("isPointsPrice")
    val isPointsPrice: Boolean
        get() = type == TYPE_POINT_CURRENCY || type == TYPE_POINT

    /** The opposite of [isPointsPrice]. */
    @get:JvmName("isMonetaryOnly")
    val isMonetaryOnly: Boolean
        get() = !isPointsPrice

    val isFree: Boolean
        get() = isZeroIsh(amount) && points == 0

    /**
     * The Builder's vatAmount setter marks VAT as set, so a later add on the edited builder sums
     * VAT rather than replacing it.
     */
    fun edit() = Builder()
            .amount(amount)
            .currency(currency)
            .points(points)
            .type(type)
            .vatAmount(vatAmount)

    /**
     * The currencies must be equal, and two null currencies also pass. The VAT total survives only
     * if both sides have VAT, and the type is merged with computeType.
     */
    operator fun plus(price: Price): Price {
        require(currency == price.currency) { "Cannot add prices from different currencies" }

        // A free addend returns this unchanged, so its type and VAT never affect the result.
        if (price.isFree) {
            return this
        }

        return copy(
                amount = amount + price.amount,
                vatAmount = if (price.vatAmount != null && vatAmount != null) vatAmount + price.vatAmount else null,
                points = points + price.points,
                currency = currency ?: price.currency,
                type = computeType(type, price.type))
    }

    /**
     * Adding a nonzero amount this way passes no VAT, so the result's vatAmount becomes null.
     */
    operator fun plus(amount: Double): Price = plus(amount, null)

    /**
     * Only amount and VAT change; points and type stay as they were.
     */
    fun plus(amount: Double = 0.0, vatAmount: Double? = null): Price {
        if (isZeroIsh(amount)) {
            return this
        }

        return copy(
                amount = this.amount + amount,
                vatAmount = if (this.vatAmount != null && vatAmount != null) this.vatAmount + vatAmount else null
        )
    }

    operator fun minus(price: Price): Price {
        require(currency == price.currency) { "Cannot subtract prices from different currencies" }

        if (price.isFree) {
            return this
        }

        // After the require check the two currencies are equal, so taking price.currency gives the
        // same value.
        return copy(
                amount = amount - price.amount,
                vatAmount = if (price.vatAmount != null && vatAmount != null) vatAmount - price.vatAmount else null,
                points = points - price.points,
                currency = price.currency,
                type = computeType(type, price.type))
    }

    /**
     * Throws if the currencies differ or if one price uses points and the other does not. Points
     * prices compare points first and then amount, so 100 points plus 10.0 is less than 100 points
     * plus 20.0.
     */
    override fun compareTo(other: Price): Int = when {
        currency != other.currency -> {
            throw IllegalArgumentException("Cannot compare prices of difference currencies: $currency != ${other.currency}")
        }
        isPointsPrice != other.isPointsPrice -> {
            throw IllegalArgumentException("Trying to compare prices of different types")
        }
        isPointsPrice -> compareValuesBy(this, other, Price::points, Price::amount)
        else -> amount.compareTo(other.amount)
    }

    /**
     * Compared as in [compareTo], so it throws for prices that cannot be compared.
     */
    fun isCheaperThan(other: Price): Boolean = this < other

    /**
     * The same amount, points and currency; the type and the VAT are not compared.
     */
    fun isSameValue(other: Price): Boolean = amount == other.amount && points == other.points && currency == other.currency

    /**
     * Any monetary-only price is affordable. Otherwise the balance must be non-negative and cover
     * the points.
     */
    fun canAfford(balance: Int): Boolean {
        return isMonetaryOnly || (balance >= 0 && points <= balance)
    }

    /**
     * Mutable accumulator for summing prices. vatSet records whether VAT has been assigned yet,
     * which decides how add treats VAT.
     */
    class Builder {
        @PriceType
        var type: String? = null
        var amount: Double = 0.0
            set(amount) {
                field = amount
            }
        /**
         * Becomes true on any vatAmount assignment, including null, because the setter sets it.
         */
        private var vatSet = false
        var vatAmount: Double? = null
            set(vatAmount) {
                field = vatAmount
                vatSet = true
            }
        var points: Int = 0
            set(points) {
                field = points
            }
        var currency: String? = null
            set(currency) {
                field = currency
            }

        fun isFree(): Boolean {
            return (isZeroIsh(this.amount) && this.points == 0)
        }

        init {
            amount(0.0)
            points(0)
        }

        fun amount(amount: Double): Builder {
            this.amount = amount
            return this
        }

        fun currency(currency: String?): Builder {
            this.currency = currency
            return this
        }

        fun points(points: Int): Builder {
            this.points = points
            return this
        }

        fun type(type: String?): Builder {
            this.type = type
            return this
        }

        fun vatAmount(vatAmount: Double?): Builder {
            this.vatAmount = vatAmount
            return this
        }

        fun add(price: Price?): Builder = apply {
            if (price == null) {
                return@apply
            }

            // A builder with no currency yet accepts any price and takes that price's currency.
            require(currency == null || currency == price.currency) { "Cannot add prices from different currencies" }
            currency = currency ?: price.currency
            type = computeType(type, price.type)
            amount += price.amount
            points += price.points
            // For example, a fresh builder given VAT 5 takes 5, because vatSet was false. The
            // setter then sets vatSet, so adding VAT 3 gives 8. Adding a price without VAT gives
            // null, and the VAT stays null after that.
            vatAmount = if (!vatSet) price.vatAmount else if (price.vatAmount != null && vatAmount != null) vatAmount!! + price.vatAmount else null
        }

        fun reset(): Builder {
            amount = 0.0
            currency = null
            points = 0
            type = null
            // The setter sets vatSet to true, which is why vatSet is cleared on the next line and
            // not before.
            vatAmount = null
            vatSet = false
            return this
        }

        fun build(): Price {
            return Price(amount, points, type, currency, vatAmount)
        }

    }

    companion object {
        const val CURRENCY_SEK = "SEK"
        const val TYPE_CURRENCY = "CURRENCY"
        const val TYPE_POINT = "POINT"
        const val TYPE_POINT_CURRENCY = "POINT_CURRENCY"

        /**
         * The cheaper of two prices, either of which may be null; the first one on a tie.
         */
        @JvmStatic
        fun getCheapest(first: Price?, second: Price?): Price? = when {
            first == null -> second
            second == null -> first
            second.isCheaperThan(first) -> second
            else -> first
        }

        /** No money and no points. */
        @JvmField
        val ZERO = Price()

        @JvmField
        val CREATOR: Parcelable.Creator<Price> = object : Parcelable.Creator<Price> {
            // Reads the fields in the exact order writeToParcel writes them. The int flag decides
            // whether a VAT double follows.
            override fun createFromParcel(source: Parcel): Price {
                return Price(
                        source.readDouble(),
                        source.readInt(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else source.readDouble())
            }

            override fun newArray(size: Int): Array<Price?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Any value below 0.1 counts as zero, and that includes negative values.
         */
        private fun isZeroIsh(n: Double): Boolean = n < 0.1

        @PriceType
        private fun computeType(@PriceType left: String?, @PriceType right: String?) : String? = when {
            left == null -> right
            right != null && left != right -> TYPE_POINT_CURRENCY
            else -> left
        }
    }

    /**
     * The annotation is kept only in source, so it limits allowed type strings at lint time and
     * not at run time.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(TYPE_CURRENCY, TYPE_POINT, TYPE_POINT_CURRENCY)
    annotation class PriceType

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(amount)
        dest.writeInt(points)
        dest.writeString(type)
        dest.writeString(currency)
        // A 0 flag means no VAT. A 1 flag means a double follows, which CREATOR reads only when
        // the flag is non-zero.
        if (vatAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(vatAmount)
        }
    }

}
