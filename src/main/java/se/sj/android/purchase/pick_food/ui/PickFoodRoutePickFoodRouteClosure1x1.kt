/*
 * Zero-argument callback that asks the view model to update the booking with the currently
 * selected add-on.
 */
package se.sj.android.purchase.pick_food.ui

import se.sj.android.purchase.pick_food.PickFoodViewModel

/** Reference to [PickFoodViewModel.updateBookingWithSelectedAddon]. */
internal class PickFoodRoutePickFoodRouteClosure1x1(
    private val viewModel: PickFoodViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.updateBookingWithSelectedAddon()
    }
}
