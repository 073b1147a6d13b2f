/*
 * Wraps the view model as a callback that takes a travel pass category and passes it to
 * toggleFilter, so one category flips per call.
 */
package se.sj.android.purchase.travel_pass.select

import com.melsanor.travel_pass.select.TravelPassCategory

internal class SelectTravelPassScreenSelectTravelPassRouteClosure2x3(
    private val viewModel: SelectTravelPassViewModel,
) : (TravelPassCategory) -> Unit {
    override fun invoke(category: TravelPassCategory) {
        viewModel.toggleFilter(category)
    }
}
