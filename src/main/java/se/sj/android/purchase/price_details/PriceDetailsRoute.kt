/*
 * Connects the price details view model to its screen. It collects the booking state in a
 * lifecycle-aware way and maps it into screen state. It then renders PriceDetailsScreen, passing
 * up navigation through.
 */
package se.sj.android.purchase.price_details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.sj.android.fagus.model.booking.discount
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.purchase.price_details.ui.JourneyDetailsState
import se.sj.android.purchase.price_details.ui.PriceDetailsScreen
import se.sj.android.purchase.price_details.ui.PriceDetailsScreenState
import se.sj.android.purchase.price_details.ui.TravelPassPriceDetailsState

@Composable
fun PriceDetailsRoute(
    viewModel: PriceDetailsViewModel,
    onNavigateUp: () -> Unit
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val state = rememberPriceDetailsState(uiState)
    PriceDetailsScreen(
        state = state,
        onNavigateUp = onNavigateUp
    )
}

@Composable
fun rememberPriceDetailsState(uiState: PriceDetailsViewModel.UiState): PriceDetailsScreenState {
    // Keyed on uiState, so the mapping is rebuilt only when a different state value arrives.
    return remember(uiState) {
        PriceDetailsScreenState(
            journeys = uiState.booking.journeys.map {
                JourneyDetailsState(
                    journey = it,
                    passengers = uiState.booking.passengers,
                )
            },
            travelPass = uiState.booking.travelPassProduct
                ?.let { TravelPassPriceDetailsState(it, uiState.booking.passengers.first()) },
            priceToPay = uiState.booking.priceToPay,
            totalPrice = when {
                // With journeys, their totals are summed with TotalPrice.plus, and the non-empty
                // check keeps reduce from failing. Otherwise the pass's original price is used, or
                // priceToPay if there is no pass.
                uiState.booking.journeys.isNotEmpty() -> uiState.booking.journeys
                    .map { it.totalPrice }
                    .reduce(TotalPrice::plus)
                else -> uiState.booking.travelPassProduct
                    ?.originalPrice
                    ?.let { TotalPrice(it, null) }
                    ?: uiState.booking.priceToPay
                },
            discount = uiState.booking.discount(),
            vouchers = uiState.booking.vouchers
        )
    }
}
