/*
 * Models an add-on product tied to one passenger by id, with its price, add-on type and a
 * cancelled flag.
 */
package se.sj.android.fagus.model.booking

import se.sj.android.fagus.model.shared.AddonType
import se.sj.android.fagus.model.shared.TotalPrice

data class AdditionalProduct(
    val id: String,
    val name: String,
    val productCode: String,
    val addonType: AddonType,
    val price: TotalPrice,
    val passengerId: String,
    val cancelled: Boolean
) {
    companion object {
        /**
         * Fixed sample list for the same passenger: a breakfast and a meal with distinct ids,
         * shared product code TEST and preview prices, both not cancelled.
         */
        val MockedMeals = listOf(
            AdditionalProduct(
                id = "1234",
                name = "Delicious Breakfast w/o nuts",
                productCode = "TEST",
                addonType = AddonType.BREAKFAST,
                price = TotalPrice.preview(),
                passengerId = "passenger_1",
                cancelled = false
            ),
            AdditionalProduct(
                id = "1235",
                name = "Delicious Meal with nuts",
                productCode = "TEST",
                addonType = AddonType.MEAL,
                price = TotalPrice.preview(),
                passengerId = "passenger_1",
                cancelled = false
            )
        )
    }
}
