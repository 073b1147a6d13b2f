/*
 * Describes an add-on on offer, such as a meal or breakfast, with its per-passenger fares and any
 * applied promo codes. The companion builds sample meals and breakfasts with fixed text and one
 * mocked fare.
 */
package se.sj.android.fagus.model.shared

import kotlin.random.Random

data class Addon(
    val id: String,
    val type: AddonType,
    val name: String,
    val description: String,
    val productCode: String,
    val included: String,
    val passengerFares: List<PassengerFare>,
    val appliedPromoCodes: List<String>
) {
    companion object {
        /**
         * Each list calls the builder twice, so the two entries get independently drawn ids.
         */
        val previewBreakfasts = listOf(previewBreakfast(), previewBreakfast())
        val previewMeals = listOf(previewMeal(), previewMeal())

        /**
         * The default id is drawn anew on every call from 0 to 99. Two previews can therefore
         * share an id, for example "42" and "42".
         */
        fun previewMeal(id: String = Random.nextInt(100).toString(), discounts: List<String> = emptyList()) =
            Addon(
                id = id,
                type = AddonType.MEAL,
                name = "Kalf & Hansens ekologiska wraps",
                description = "Lorem ipsum dolor sit amet massa mer information här kan man skriva om man vill t.ex innehållsförtäckning eller innehåll",
                productCode = "TEST",
                included = "OPTIONAL",
                passengerFares = listOf(PassengerFare.mockedFare),
                appliedPromoCodes = emptyList()
            )

        fun previewBreakfast(id: String = Random.nextInt(100).toString()) =
            Addon(
                id = id,
                type = AddonType.BREAKFAST,
                name = "Utsökt frukost",
                description = "mumsfilibaba",
                productCode = "TEST",
                included = "OPTIONAL",
                passengerFares = listOf(
                    PassengerFare.mockedFare
                ),
                appliedPromoCodes = emptyList()
            )
    }
}
