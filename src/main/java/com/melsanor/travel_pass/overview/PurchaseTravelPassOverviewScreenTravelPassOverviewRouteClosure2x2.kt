/*
 * Callback that tells the held view model to clear its current exception when run.
 */
package com.melsanor.travel_pass.overview

internal class PurchaseTravelPassOverviewScreenTravelPassOverviewRouteClosure2x2(
    private val viewModel: TravelPassOverviewViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.clearException()
    }
}
