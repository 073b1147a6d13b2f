/*
 * Supplies the checkout graph's price details screen from the booking in shared state. It wires
 * the contract's navigate-up action to the screen's back button.
 */
package com.melsanor.travel_pass

import androidx.compose.runtime.Composable

import com.melsanor.travel_pass.price_details.TravelPassPriceDetailsRoute
import com.melsanor.travel_pass.price_details.travelPassPriceDetailsViewModel

import se.sj.android.checkout.CheckoutGraphPriceDetailsContract

internal class PriceDetailsRouteContent(
    private val activity: PurchaseTravelPassActivity,
) : @Composable (CheckoutGraphPriceDetailsContract) -> Unit {
    @Composable
    override fun invoke(checkoutPriceDetailsContract: CheckoutGraphPriceDetailsContract) {
        // The screen and its view model both read activity.state.booking during composition. A
        // booking must therefore be stored before this destination is shown, as
        // BookingCheckoutSelected does.
        TravelPassPriceDetailsRoute(
            booking = activity.state.booking,
            viewModel = travelPassPriceDetailsViewModel(activity.state.booking),
            onBackClick = checkoutPriceDetailsContract.onNavigateUp,
        )
    }
}
