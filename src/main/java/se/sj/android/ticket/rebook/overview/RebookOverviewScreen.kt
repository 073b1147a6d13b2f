/*
 * Shows the rebook overview step: it collects the view model's UI state, turns it into a content
 * state and hands it to the overview UI together with the navigation callbacks. The food and seat
 * picking callbacks go through the view model first, so it records the chosen parameters. The
 * returned parameters are then passed on to the navigation lambdas.
 */
package se.sj.android.ticket.rebook.overview

import android.content.res.Resources
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import se.sj.android.purchase.common.util.asGenericErrorDialog
import se.sj.android.purchase.overview.getPriceType
import se.sj.android.purchase.overview.ui.DepartureOverviewState
import se.sj.android.purchase.overview.ui.OverviewAddonModalState
import se.sj.android.purchase.overview.ui.rememberDepartureOverviewState
import se.sj.android.purchase.overview.ui.rememberOverviewAddonModalState
import se.sj.android.ticket.rebook.RebookPickFoodState.RebookPickFoodParameters
import se.sj.android.ticket.rebook.RebookPickSeatState.RebookPickSeatParameters
import se.sj.android.ticket.rebook.overview.ui.RebookOverviewContent
import se.sj.android.ticket.rebook.overview.ui.RebookOverviewContentState

@Composable
fun RebookOverviewScreen(
    viewModel: RebookOverviewViewModel,
    onNavigateUp: () -> Unit,
    onBack: () -> Unit,
    onCheckout: () -> Unit,
    onFoodPicked: (parameters: RebookPickFoodParameters) -> Unit,
    onSeatPicked: (parameters: RebookPickSeatParameters) -> Unit,
) {
    // Each new UI state the view model emits recomposes the screen, and that rebuilds the content
    // state below.
    val uiState by viewModel.uiState.collectAsState()

    // Sends the system back press to onBack instead of the default back behaviour.
    BackHandler(onBack = onBack)

    RebookOverviewContent(
        state = uiState.rememberRebookOverviewState(),
        onCheckout = onCheckout,
        onNavigateToPickFood = { parameters ->
            val pickFoodParams = RebookPickFoodParameters(
                passengerIds = parameters.passengerIds,
                serviceIdentifier = parameters.serviceIdentifier,
                addonType = parameters.addonType,
            )
            val params = viewModel.setFoodParams(pickFoodParams)
            onFoodPicked(params)
        },
        onNavigateFromAddonModal = {
            val params = viewModel.setFoodParamsFromModal(it)
            onFoodPicked(params)
        },
        onNavigateFromStationInfoModal = { seatTokenId, serviceIdentifier ->
            val params = viewModel.setSeatParams(seatTokenId, serviceIdentifier)
            onSeatPicked(params)
        },
        onNavigateUp = onNavigateUp,
        setAddonBottomSheetData = viewModel::setAddonBottomSheetData,
        resetExceptionState = viewModel::resetException,
    )
}

/**
 * Remembered with the UI state as its key, so the content state is rebuilt only when a different
 * UI state arrives. The default arguments are still evaluated on every composition.
 */
@Composable
private fun RebookOverviewViewModel.UiState.rememberRebookOverviewState(
    resources: Resources = LocalContext.current.resources,
    addonModalState: OverviewAddonModalState = departure?.let { addonBottomSheetState.bookedAddons(it) }.orEmpty().let {
        // Only travellers that are part of the departure can buy addons
        val purchasableTravellers = passengers.filter { passenger -> departure?.passengers?.any { it.id == passenger.id } == true }

        // Without a departure the cart addons are empty, and the filter keeps no travellers
        // because the null check fails. For example, with passengers A and B and a departure
        // listing only A, just A can buy addons.
        rememberOverviewAddonModalState(
            cartAddons = it,
            travellers = purchasableTravellers,
            priceType = getPriceType(departure),
        )
    },
    departureState: DepartureOverviewState? = departure?.let {
        // Stays null when there is no departure, so the content gets no departure state.
        rememberDepartureOverviewState(
            departure = it,
            resources = resources,
            travellers = passengers,
            addons = availableAddons,
        )
    },
): RebookOverviewContentState = remember(this) {
    // A null exception gives a null error dialog state, so no dialog is shown.
    RebookOverviewContentState(
        isLoading = isLoading,
        exceptionDialogState = exception?.asGenericErrorDialog(resources),
        departureState = departureState,
        originalJourneyPrice = originalJourneyPrice,
        newJourneyPrice = newJourneyPrice,
        priceToPay = priceToPay,
        addonModalState = addonModalState,
        priceToRefund = priceToRefund,
    )
}
