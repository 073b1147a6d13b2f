/*
 * Sets up and shows the screen that confirms a completed travel pass purchase. A factory from the
 * current context builds the view model for the given booking. Its UI state is collected with
 * lifecycle awareness, turned into screen state by rememberScreenState and drawn inside
 * LoggedScreen.
 */
package se.sj.android.purchase.travel_pass.result

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import se.sj.android.fagus.analytics.logging.LoggedScreen
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.purchase.travel_pass.viewModelFactoryProvider

@Composable
fun purchaseTravelPassResultViewModel(booking: Booking): PurchaseTravelPassResultViewModel {
    val context = LocalContext.current
    val viewModelFactory = context.viewModelFactoryProvider
        .purchaseTravelPassResultViewModelFactory()
    // viewModel() keeps one instance per owner, so the factory, and with it this booking, is used
    // only when no instance exists yet.
    return viewModel(
        factory = PurchaseTravelPassResultViewModel.provideFactory(viewModelFactory, booking),
    )
}

@Composable
fun PurchaseTravelPassResultRoute(
    booking: Booking,
    model: PurchaseTravelPassResultViewModel = purchaseTravelPassResultViewModel(booking = booking),
    onDoneClick: () -> Unit,
) {
    val uiState by model.uiState.collectAsStateWithLifecycle()
    LoggedScreen("travelpass_orderconfirmation") {
        PurchaseTravelPassResultScreen(
            screenState = rememberScreenState(
                uiState = uiState,
            ),
            onDoneClick = onDoneClick,
        )
    }
}
