/*
 * Callback that asks the held view model to create a provisional booking each time it runs.
 */
package com.melsanor.travel_pass.overview

internal class PurchaseTravelPassOverviewScreenTravelPassOverviewRouteClosure2x1(
    private val viewModel: TravelPassOverviewViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.createProvisionalBooking()
    }
}
