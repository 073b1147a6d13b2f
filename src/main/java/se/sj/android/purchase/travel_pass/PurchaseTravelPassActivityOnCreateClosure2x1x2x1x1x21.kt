/*
 * Renders the travel pass price details screen for a checkout graph destination, giving it the
 * activity's booking and the contract's navigate-up callback.
 */
package se.sj.android.purchase.travel_pass

import androidx.compose.runtime.Composable
import se.sj.android.checkout.CheckoutGraphPriceDetailsContract
import se.sj.android.purchase.travel_pass.price_details.TravelPassPriceDetailsRoute
import se.sj.android.purchase.travel_pass.price_details.travelPassPriceDetailsViewModel

/**
 * Holds the activity rather than its state, so state is read on each composition instead of being
 * fixed at construction.
 */
internal class PurchaseTravelPassActivityOnCreateClosure2x1x2x1x1x21(
    private val activity: PurchaseTravelPassActivity,
) : @Composable (CheckoutGraphPriceDetailsContract) -> Unit {

    @Composable
    override fun invoke(
        checkoutPriceDetailsContract: CheckoutGraphPriceDetailsContract,
    ) {
        // The booking is read from the activity state twice: once for the route and once as input
        // to travelPassPriceDetailsViewModel.
        TravelPassPriceDetailsRoute(
            booking = activity.state.booking,
            viewModel = travelPassPriceDetailsViewModel(booking = activity.state.booking),
            onNavigateUp = checkoutPriceDetailsContract.onNavigateUp,
        )
    }
}
