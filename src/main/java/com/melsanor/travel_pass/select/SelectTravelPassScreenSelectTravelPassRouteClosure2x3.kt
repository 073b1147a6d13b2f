/*
 * Passes each category it receives to the view model's filter toggle, holding no state.
 */
package com.melsanor.travel_pass.select

internal class SelectTravelPassScreenSelectTravelPassRouteClosure2x3(
    private val viewModel: SelectTravelPassViewModel,
) : (TravelPassCategory) -> Unit {

    override fun invoke(category: TravelPassCategory) {
        viewModel.toggleFilter(category)
    }
}
