/*
 * Wraps the view model's clearException call as a plain no-argument callback.
 */
package com.melsanor.travel_pass.select

internal class SelectTravelPassScreenSelectTravelPassRouteClosure2x1(
    private val viewModel: SelectTravelPassViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.clearException()
    }
}
