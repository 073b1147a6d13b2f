/*
 * Renders the rebooking food-picking screen from a view model and sends user actions back to it.
 * The composable collects two flows: the UI state, which rememberPickFoodState maps into the
 * shared PickFoodScreenState, and an added-addon value that, when non-null, is passed to the
 * caller and then reset on the view model. The screen is wrapped in LoggedScreen under a name
 * chosen from the journey direction and whether there is a disruption. A booking-timeout error
 * gets its own rebook dialog, and any other exception becomes a generic error dialog.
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
import se.sj.android.fagus.analytics.logging.LoggedScreen
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.purchase.common.util.isBookingTimeoutError
import se.sj.android.purchase.common.util.rebookBookingTimeoutErrorDialogState
import se.sj.android.purchase.pick_food.PickFoodScreen
import se.sj.android.purchase.pick_food.PickFoodScreenState
import se.sj.android.purchase.pick_food.asPickFoodAddonState

@Composable
fun RebookPickFoodScreen(
  viewModel: RebookPickFoodViewModel,
  onNavigateUp: () -> Unit,
  onNavigateToHome: () -> Unit,
  onAddonAdded: (RebookPickFoodViewModel.AddedAddon) -> Unit,
) {
  val uiState: RebookPickFoodViewModel.UiState by viewModel.uiState.collectAsStateWithLifecycle()
  val addonAdded by viewModel.addonAdded.collectAsStateWithLifecycle()
  // rememberUpdatedState lets the running effect call the latest onAddonAdded without restarting
  // when the caller passes a new lambda.
  val currentOnAddonAdded by rememberUpdatedState(onAddonAdded)
  LaunchedEffect(addonAdded) {
    addonAdded?.let { addon ->
      currentOnAddonAdded(addon)
      // The reset runs only after the callback, so the caller has seen the addon before the view
      // model is asked to clear it.
      viewModel.resetAddedAddon(addon)
    }
  }
  LoggedScreen(uiState.screenName) {
    PickFoodScreen(
      state = rememberPickFoodState(uiState),
      onAddFood = viewModel::addSelectedAddonToBooking,
      onErrorDismissed = viewModel::resetException,
      onFoodChange = viewModel::chooseAddon,
      onNavigateUp = onNavigateUp,
      onNavigateToHome = onNavigateToHome,
    )
  }
}

private val RebookPickFoodViewModel.UiState.screenName: String
  get() =
    when {
      // Any direction other than OUTBOUND counts as return, so a non-outbound journey without a
      // disruption falls through to the else branch.
      isOutward && hasDisruption -> "disruptionrrebook_outward_food"
      isOutward && !hasDisruption -> "rebook_outward_food"
      !isOutward && hasDisruption -> "disruptionrrebook_return_food"
      else -> "rebook_return_food"
    }

private val RebookPickFoodViewModel.UiState.isOutward: Boolean
  get() = direction == SearchJourneyDirection.OUTBOUND

@Composable
private fun rememberPickFoodState(
  uiState: RebookPickFoodViewModel.UiState,
  resources: Resources = LocalContext.current.resources,
): PickFoodScreenState {
  // Keyed on the whole uiState and resources, so the screen state and its mapped addon lists are
  // rebuilt whenever either changes.
  return remember(uiState, resources) {
    PickFoodScreenState(
      isLoading = uiState.isLoading,
      error =
        uiState.exception.let { exception ->
          if (exception != null && exception.isBookingTimeoutError()) {
            rebookBookingTimeoutErrorDialogState(resources)
          } else {
            exception?.asGenericErrorDialog(resources)
          }
        },
      addonType = uiState.addonType,
      addons = uiState.addons.map { it.asPickFoodAddonState(uiState.passengers, uiState.priceType) },
      selectedAddon = uiState.selectedAddon?.asPickFoodAddonState(uiState.passengers, uiState.priceType),
      passengers = uiState.passengers,
    )
  }
}
