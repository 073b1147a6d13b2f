/*
 * Connects the rebooking view model to the shared food-picking screen. It collects the UI state
 * and a one-shot added-addon value, passes that value to the caller and then to the view model's
 * reset. It also turns the UI state into a remembered screen state, choosing the error dialog by
 * exception kind.
 */
package se.sj.android.ticket.rebook.overview.pick_food

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.purchase.common.util.isBookingTimeoutError
import se.sj.android.purchase.common.util.rebookBookingTimeoutErrorDialogState
import se.sj.android.purchase.pick_food.ui.PickFoodScreen
import se.sj.android.purchase.pick_food.ui.PickFoodScreenState
import se.sj.android.purchase.pick_food.ui.asPickFoodAddonState

@Composable
fun RebookPickFoodScreen(
    viewModel: RebookPickFoodViewModel,
    onNavigateUp: () -> Unit,
    onNavigateToHome: () -> Unit,
    onAddonAdded: (RebookPickFoodViewModel.AddedAddon) -> Unit,
) {
  val uiState by viewModel.uiState.collectAsStateWithLifecycle()
  val addonAdded by viewModel.addonAdded.collectAsStateWithLifecycle()
  // Lets the effect below call the newest callback without restarting when the caller passes a new
  // lambda.
  val onAddonAddedState = rememberUpdatedState(onAddonAdded)
  // Reruns whenever a different addon value arrives; a null value does nothing.
  LaunchedEffect(addonAdded) {
    addonAdded?.let {
      onAddonAddedState.value(it)
      viewModel.resetAddedAddon(it)
    }
  }
  // A null addon id from the screen reaches chooseAddon as an empty string; a booking timeout
  // sends the user home.
  PickFoodScreen(
      state = rememberPickFoodState(uiState),
      onAddSelectedAddon = viewModel::addSelectedAddonToBooking,
      onDismissDialog = viewModel::resetException,
      onAddonSelected = { addonId -> viewModel.chooseAddon(addonId.orEmpty()) },
      onNavigateUp = onNavigateUp,
      onBookingTimeout = onNavigateToHome)
}

/**
 * Because state and resources are the remember keys, the screen state is rebuilt only when one of
 * them changes.
 */
@Composable
private fun rememberPickFoodState(
    state: RebookPickFoodViewModel.UiState,
    resources: Resources = LocalContext.current.resources,
): PickFoodScreenState =
    remember(
        state,
        resources,
    ) {
      // All addons and the selected addon are converted using the same passengers and price type.
      PickFoodScreenState(
          isLoading = state.isLoading,
          errorDialog =
              when {
                // The timeout check must come before the generic branch, or timeouts would get the
                // generic dialog.
                state.exception != null && state.exception.isBookingTimeoutError() ->
                    rebookBookingTimeoutErrorDialogState(resources)
                // Any other exception gets a generic dialog; no exception means no dialog.
                state.exception != null -> state.exception.asGenericErrorDialog(resources)
                else -> null
              },
          addonType = state.addonType,
          addons = state.addons.map { it.asPickFoodAddonState(state.passengers, state.priceType) },
          selectedAddon = state.selectedAddon?.asPickFoodAddonState(state.passengers, state.priceType),
          passengers = state.passengers,
      )
    }
