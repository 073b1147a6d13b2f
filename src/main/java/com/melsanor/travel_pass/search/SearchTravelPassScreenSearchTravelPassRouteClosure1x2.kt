/*
 * Forwards a picked passenger age, null included, to the view model unchanged.
 */
package com.melsanor.travel_pass.search

internal class SearchTravelPassScreenSearchTravelPassRouteClosure1x2(
    private val viewModel: SearchTravelPassViewModel,
) : (Int?) -> Unit {

    override fun invoke(age: Int?) = viewModel.updatePassengerAge(age)
}
