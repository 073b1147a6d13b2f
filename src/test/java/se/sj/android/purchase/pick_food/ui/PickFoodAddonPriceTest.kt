/*
 * Checks that asPickFoodAddonState prices a meal by adding up the money and point fares of only
 * the passengers passed in, and copies the chosen price type and the product code. The meal
 * carries three fares built by one helper. Two calls with different passenger lists show the sum,
 * and show that a passenger id with no fare in the meal adds nothing.
 */
package se.sj.android.purchase.pick_food.ui

import java.util.Currency
import org.junit.Assert.assertEquals
import org.junit.Test
import se.sj.android.fagus.model.shared.Addon
import se.sj.android.fagus.model.shared.AddonType
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PassengerFare
import se.sj.android.fagus.model.shared.PointPrice
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.PriceType

/** A meal's price on the food screen: the fares of the passengers it is picked for, added up. */
class PickFoodAddonPriceTest {
    private val eur = Currency.getInstance("EUR")

    /**
     * Builds a euro fare from the shared mock. The original price is set 10 above the sale price,
     * so a sum of original prices would not match the expected totals.
     */
    private fun fare(passengerId: String, price: Double, points: Double) = PassengerFare.mockedFare.copy(
        passengerId = passengerId,
        originalPrice = Price(eur, price + 10),
        price = Price(eur, price),
        pointPrice = PointPrice(points = points),
    )

    @Test
    fun priceIsTheSumOfTheChosenPassengersFares() {
        val meal = Addon(
            id = "meal-1",
            type = AddonType.MEAL,
            name = "Pasta",
            description = "",
            productCode = "P1",
            included = "",
            passengerFares = listOf(fare("anna", 95.0, 950.0), fare("bo", 70.0, 700.0), fare("cid", 55.5, 555.0)),
            appliedPromoCodes = emptyList(),
        )

        // The first and third fares add up to 95.0 + 55.5 = 150.5 in money and 950 + 555 = 1505
        // points, and the requested price type is passed through.
        val forTwo = meal.asPickFoodAddonState(listOf(Passenger(id = "anna"), Passenger(id = "cid")), PriceType.POINTS)
        assertEquals(Price(eur, 150.5), forTwo.price)
        assertEquals(PointPrice(points = 1505.0), forTwo.pointPrice)
        assertEquals(PriceType.POINTS, forTwo.priceType)
        assertEquals("P1", forTwo.productCode)

        // Only the second fare matches, since the other id has no fare in the meal, so the result
        // is 70.0 and 700 points.
        val forOne = meal.asPickFoodAddonState(listOf(Passenger(id = "bo"), Passenger(id = "nobody")), PriceType.MONEY)
        assertEquals(Price(eur, 70.0), forOne.price)
        assertEquals(PointPrice(points = 700.0), forOne.pointPrice)
    }
}
