/*
 * Function object that passes a chosen PassengerCategoryType to updateSelectedCategory, which
 * switches the category and checks the current age against that category's age range.
 */
package se.sj.android.purchase.pick_passenger

import se.sj.android.fagus.model.shared.PassengerCategoryType

internal class AddPassengerRouteAddPassengerRouteClosure1x6(
    private val viewModel: AddPassengerViewModel,
) : (PassengerCategoryType) -> Unit {
    override fun invoke(category: PassengerCategoryType) {
        viewModel.updateSelectedCategory(category)
    }
}
