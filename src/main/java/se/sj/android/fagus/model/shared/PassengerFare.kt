/*
 * Holds one passenger's price for an add-on: the price before and after discounts, the point
 * price, and the discounts that made the difference.
 */
package se.sj.android.fagus.model.shared

import java.util.Currency

/**
 * One passenger's price for an add-on offer.
 */
data class PassengerFare(
    val tariffCode: String,
    val originalPrice: Price,
    val price: Price,
    val pointPrice: PointPrice,
    val passengerId: String,
    val serviceIdentifier: String,
    val discounts: List<PassengerFareDiscount>,
) {
    companion object {
        /**
         * Fixed sample with original and current price both 95 SEK, 950 points and no discounts.
         */
        val mockedFare = PassengerFare(
            tariffCode = "ADULT",
            originalPrice = Price(Currency.getInstance("SEK"), 95.0),
            price = Price(Currency.getInstance("SEK"), 95.0),
            pointPrice = PointPrice(points = 950.0),
            passengerId = "passenger_1",
            serviceIdentifier = "1",
            discounts = emptyList(),
        )
    }
}
