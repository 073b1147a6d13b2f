/*
 * Composes the operator travel-info screen. It gets a TravelInfoViewModel through a factory taken
 * from the current Context and collects its UI state with lifecycle awareness. It wraps that state
 * in remembered screen state and hands it, with the up-navigation callback, to OperatorInfoScreen.
 */
package se.sj.android.purchase.resplus.travel_info

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import se.sj.android.purchase.resplus.viewModelFactoryProvider
import se.sj.android.purchase.resplus.travel_info.ui.OperatorInfoScreen
import se.sj.android.purchase.resplus.travel_info.ui.rememberTravelInfoScreenState

@Composable
fun travelInfoViewModel(): TravelInfoViewModel {
    val context = LocalContext.current
    val factory = context.viewModelFactoryProvider.travelInfoViewModelFactory()
    // viewModel returns the instance already held by the current ViewModelStoreOwner, so the
    // factory is used only when none exists yet.
    return viewModel<TravelInfoViewModel>(factory = TravelInfoViewModel.provideFactory(factory))
}

@Composable
fun OperatorInfoRoute(
    model: TravelInfoViewModel = travelInfoViewModel(),
    onNavigateUp: () -> Unit,
    showInfo: Boolean,
) {
    // Initial is shown until collection starts, and collection pauses while the lifecycle is below
    // STARTED.
    val uiState by model.uiState.collectAsStateWithLifecycle(TravelInfoViewModel.UiState.Initial)
    val state = rememberTravelInfoScreenState(uiState, multipleOperators = showInfo)
    OperatorInfoScreen(
        state = state,
        onNavigateUp = onNavigateUp,
    )
}
