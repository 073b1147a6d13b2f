/*
 * No-argument callback that forwards to the view model's clearException call.
 */
package com.melsanor.travel_pass.search

internal class SearchTravelPassScreenSearchTravelPassRouteClosure1x3(
    private val viewModel: SearchTravelPassViewModel,
) : () -> Unit {

    override fun invoke() = viewModel.clearException()
}
