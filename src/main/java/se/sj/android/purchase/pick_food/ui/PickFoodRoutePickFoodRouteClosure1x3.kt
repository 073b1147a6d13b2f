/*
 * Forwards an add-on id, or null, unchanged to the view model; null is passed through rather than
 * filtered out.
 */
package se.sj.android.purchase.pick_food.ui

import se.sj.android.purchase.pick_food.PickFoodViewModel

/** Reference to [PickFoodViewModel.setSelectedAddon]. */
internal class PickFoodRoutePickFoodRouteClosure1x3(
    private val viewModel: PickFoodViewModel,
) : (String?) -> Unit {
    override fun invoke(id: String?) {
        viewModel.setSelectedAddon(id)
    }
}
