/*
 * Models a fare paid in points with an optional money part, combines two fares and renders them as
 * text or as spoken text. The money parts are combined through Price's operators, so both must
 * share a currency or Price throws. Points are combined as plain doubles. The parcel holds a 0/1
 * flag, then the Price's own fields if one is present, then the points, and CREATOR reads them
 * back in that same order.
 */
package se.sj.android.fagus.model.shared

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import java.text.NumberFormat
import kotlin.random.Random

data class PointPrice(
    val price: Price? = null,
    val points: Double
) : Parcelable {

    /**
     * A missing price on either side counts as nothing, so null minus a price yields that price
     * negated, and a price minus null yields the price. Points are always subtracted.
     */
    operator fun minus(other: PointPrice): PointPrice = PointPrice(
        price = price?.let { other.price?.let { otherPrice -> it - otherPrice } ?: it } ?: other.price?.let { it.copy(price = -it.price) },
        points = points - other.points
    )

    /**
     * A missing price on either side is ignored, so null plus 50 SEK gives 50 SEK, and two nulls
     * stay null.
     */
    operator fun plus(other: PointPrice): PointPrice = PointPrice(
        price = price?.let { other.price?.let { otherPrice -> it + otherPrice } ?: it } ?: other.price,
        points = points + other.points
    )

    /**
     * Formats only the points, using the default locale's digits and grouping, so 1234.4 gives
     * "1,234 p" in an English locale.
     */
    fun format(fractionDigits: Int = 0): String = NumberFormat.getInstance().apply {
        maximumFractionDigits = fractionDigits
        isGroupingUsed = true
    }.format(points) + " p"

    /**
     * The points always show no decimals, and fractionDigits applies only to the money part, which
     * goes through Price.format.
     */
    fun formatForSwedishLocale(fractionDigits: Int = 0): String = if (price != null) {
        "${format(fractionDigits = 0)} + ${price.format(fractionDigits = fractionDigits)}"
    } else {
        format(fractionDigits = 0)
    }

    /**
     * With money, it reads amount, money word, comma, then the points with the points word
     * appended directly. Without money, a space is added before the points word.
     */
    fun formatVoice(resources: Resources, fractionDigits: Int = 0): String = with(StringBuilder()) {
        if (price != null) {
            append(NumberFormat.getInstance().apply {
                maximumFractionDigits = fractionDigits
                isGroupingUsed = true
            }.format(price.price))
            append(" ")
            append(resources.getString(R.string.android_common_price_money_voice))
            append(", ")
            append(NumberFormat.getInstance().apply {
                maximumFractionDigits = fractionDigits
                isGroupingUsed = true
            }.format(points))
            append(resources.getString(R.string.android_common_price_points_voice))
        } else {
            append(NumberFormat.getInstance().apply {
                maximumFractionDigits = fractionDigits
                isGroupingUsed = true
            }.format(points))
            append(" ${resources.getString(R.string.android_common_price_points_voice)}")
        }
        toString()
    }

    override fun describeContents(): Int = 0

    /**
     * The flag tells createFromParcel whether Price fields follow, so the two must change
     * together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (price == null) dest.writeInt(0) else {
            dest.writeInt(1); price.writeToParcel(dest, flags)
        }
        dest.writeDouble(points)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<PointPrice> {
            override fun createFromParcel(parcel: Parcel): PointPrice = PointPrice(
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                parcel.readDouble()
            )

            override fun newArray(size: Int): Array<PointPrice?> = arrayOfNulls(size)
        }

        /**
         * Unless points are given, they are random in the range 1.0 inclusive to 10000.0
         * exclusive.
         */
        fun preview(
            price: Price? = Price.preview(),
            points: Double = Random.nextDouble(from = 1.0, until = 10000.0)
        ) = PointPrice(price = price, points = points)
    }
}
