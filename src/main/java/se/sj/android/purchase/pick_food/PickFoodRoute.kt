/*
 * Connects the food-picking screen to its view model. It collects the UI state with lifecycle
 * awareness, logs the screen under a name chosen by journey direction, and routes user actions to
 * view model methods. A separate effect watches the view model's added-addon value and passes each
 * non-null value to the caller's callback.
 */
package se.sj.android.purchase.pick_food

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.sj.android.fagus.analytics.logging.LoggedScreen
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.purchase.pick_food.PickFoodViewModel.AddedAddon
import se.sj.android.purchase.pick_food.PickFoodViewModel.UiState
import se.sj.android.purchase.pick_food.ui.PickFoodScreen
import se.sj.android.purchase.pick_food.ui.rememberPickFoodState

@Composable
fun PickFoodRoute(
    viewModel: PickFoodViewModel,
    onNavigateUp: () -> Unit,
    onNavigateToHome: () -> Unit,
    onAddedAddon: (AddedAddon) -> Unit,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    OnBookingUpdatedWithAddonEffect(viewModel, onAddedAddon)

    LoggedScreen(uiState.getScreenName()) {
        PickFoodScreen(
            state = uiState.rememberPickFoodState(),
            onAddSelectedAddon = viewModel::updateBookingWithSelectedAddon,
            onDismissDialog = viewModel::resetException,
            onAddonSelected = viewModel::setSelectedAddon,
            onNavigateUp = onNavigateUp,
            onBookingTimeout = onNavigateToHome,
        )
    }
}

/**
 * Every direction other than OUTBOUND is logged as the return food screen.
 */
private fun UiState.getScreenName(): String = when (direction) {
    SearchJourneyDirection.OUTBOUND -> "book_outward_food"
    else -> "book_return_food"
}

@Composable
fun OnBookingUpdatedWithAddonEffect(
    viewModel: PickFoodViewModel,
    callback: (AddedAddon) -> Unit,
) {
    // The running effect always calls the latest callback, and it does not restart when the caller
    // passes a new lambda.
    val currentCallback by rememberUpdatedState(callback)

    val addedAddon by viewModel.addedAddon.collectAsState()
    // The effect is keyed on the value, so it restarts each time a different addon arrives; a null
    // value does nothing.
    LaunchedEffect(addedAddon) {
        addedAddon?.let {
            currentCallback(it)
            // The reset runs only after the callback, so the value is consumed once it has been
            // delivered.
            viewModel.resetAddedAddon()
        }
    }
}
