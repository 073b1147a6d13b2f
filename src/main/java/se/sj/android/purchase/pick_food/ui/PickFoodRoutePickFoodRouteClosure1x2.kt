/*
 * Wraps a view model call as a plain () -> Unit and keeps the view model referenced while the
 * callback lives.
 */
package se.sj.android.purchase.pick_food.ui

import se.sj.android.purchase.pick_food.PickFoodViewModel

/** Reference to [PickFoodViewModel.resetException]. */
internal class PickFoodRoutePickFoodRouteClosure1x2(
    private val viewModel: PickFoodViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.resetException()
    }
}
