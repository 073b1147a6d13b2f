/*
 * Connects the travel-pass price-details destination to the shared price-details screen. The route
 * gets a PriceDetailsViewModel built for the given booking. It collects the view model's uiState
 * with lifecycle awareness, turns it into screen state through rememberPriceDetailsState, and
 * passes that state to PriceDetailsScreen along with the up-navigation callback.
 */
package com.melsanor.travel_pass.price_details

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.melsanor.travel_pass.viewModelFactoryProvider

import se.sj.android.fagus.model.booking.Booking
import se.sj.android.purchase.price_details.PriceDetailsViewModel
import se.sj.android.purchase.price_details.rememberPriceDetailsState
import se.sj.android.purchase.price_details.ui.PriceDetailsScreen

@Composable
internal fun TravelPassPriceDetailsRoute(
    booking: Booking,
    viewModel: PriceDetailsViewModel = travelPassPriceDetailsViewModel(booking),
    onNavigateUp: () -> Unit,
) {
    PriceDetailsScreen(
        state = rememberPriceDetailsState(viewModel.uiState.collectAsStateWithLifecycle().value),
        onNavigateUp = onNavigateUp,
    )
}

@Composable
fun travelPassPriceDetailsViewModel(
    booking: Booking,
): PriceDetailsViewModel {
    // viewModel() keeps one instance per owner, so only the booking given at first creation seeds
    // it.
    return viewModel(
        factory = PriceDetailsViewModel.provideFactory(
            assistedFactory = LocalContext.current.viewModelFactoryProvider.travelPassPriceDetailsViewModelFactory(),
            booking = booking,
        ),
    )
}
