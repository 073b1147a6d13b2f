/*
 * Checks subtraction on PointPrice and TotalPrice: points subtract as plain numbers, and a money
 * amount missing on one side counts as nothing, so it keeps or flips its sign.
 */
package se.sj.android.fagus.model.shared

import org.junit.Assert.assertEquals
import org.junit.Test

/** A money amount present only in the price subtracted comes out negated. */
class PointPriceTest {
    @Test
    fun moneyOnlyInTheSubtrahendIsNegated() {
        val withMoney = PointPrice(Price(price = 100.0), points = 300.0)

        assertEquals(PointPrice(Price(price = -100.0), points = 200.0), PointPrice(points = 500.0) - withMoney)
        assertEquals(PointPrice(Price(price = 100.0), points = -200.0), withMoney - PointPrice(points = 500.0))
        // Both parts of the empty TotalPrice are null, yet the result carries every amount
        // negated: −50 money, plus −100 money with −300 points.
        assertEquals(
            TotalPrice(Price(price = -50.0), PointPrice(Price(price = -100.0), points = -300.0)),
            TotalPrice(null, null) - TotalPrice(Price(price = 50.0), withMoney),
        )
    }
}
