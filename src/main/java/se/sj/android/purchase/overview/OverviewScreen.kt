/*
 * Draws the purchase overview before checkout and owns its short-lived UI state. That state is
 * which bottom sheet is open and whether the seat-or-food-unavailable dialog is shown, both kept
 * in saveable state so they survive recreation. The content is a lazy scaffold with a collapsing
 * toolbar, a checkout button whose label carries the total price, an optional wheelchair
 * information card, one item per departure keyed by journey id, and a return trip placeholder when
 * there is no return journey. Error dialogs are chosen by the type of the dialog state. The two
 * travel pass dialogs clear the error before they remove or keep the journey.
 */
package se.sj.android.purchase.overview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState as rememberModalBottomSheetLayoutState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.launch
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.shared.AddonType
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.purchase.overview.ui.DepartureOverviewState
import se.sj.android.purchase.overview.ui.OverviewAddonBottomSheet
import se.sj.android.purchase.overview.ui.OverviewAddonModalState
import se.sj.android.purchase.overview.ui.SpecialNeedWheelchairBottomSheet
import se.sj.android.purchase.pick_food.state.PickFoodState
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.dialog.ErrorDialogState
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold

/**
 * The booked departures before checkout: each departure with its seats and food, a place for the
 * return journey when there is none, and the action to pay. Editing a journey that a travel pass
 * pays for is refused with a dialog offering to remove it instead.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun OverviewScreen(
    state: OverviewScreenState,
    onNavigateUp: () -> Unit,
    onDismissErrorDialog: () -> Unit,
    onEditDeparture: (journeyId: String) -> Unit,
    onCancelDeparture: (journeyId: String) -> Unit,
    onPickSeat: (seatTokenId: String, serviceIdentifier: String) -> Unit,
    onPickReturnTrip: () -> Unit,
    onCheckout: () -> Unit,
    onRetryFetchSeatsAndAddons: () -> Unit,
    onPickFoodFromModal: (passengerIds: List<String>) -> Unit,
    onPickFood: (PickFoodState.PickFoodParameters) -> Unit,
    onUpdatedPriceReadMore: () -> Unit,
    setModalData: (serviceIdentifier: String, addonType: AddonType) -> Unit,
    onRemoveOutboundJourney: () -> Unit,
    onRemoveInboundJourney: () -> Unit,
    onKeepJourney: () -> Unit,
) {
    // Showing and hiding a sheet are suspending calls, so they run in this scope, which is tied to
    // the screen's composition.
    val coroutineScope = rememberCoroutineScope()
    // With skipPartiallyExpanded the sheets open straight to full height and never stop halfway.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The state holder itself goes to the list item closures, so they can open a sheet.
    val currentVisibleBottomSheetState = rememberSaveable { mutableStateOf(OverviewBottomSheet.None) }
    // rememberSaveable keeps the flag across configuration changes. The MutableState itself is
    // passed to the list items so a departure can raise the dialog.
    val showPickFoodOrSeatUnavailableDialogState = rememberSaveable { mutableStateOf(false) }
    // A delegated view of the same state, used by the dialog at the end to close itself.
    var showPickFoodOrSeatUnavailableDialog by showPickFoodOrSeatUnavailableDialogState

    // At most one sheet exists at a time. Its composable is in the composition only while the
    // holder names it, and None removes it.
    when (currentVisibleBottomSheetState.value) {
        // The addon sheet takes its content from state.addonModalState, which the route builds
        // from the view model's modalBookedAddons and the passengers.
        OverviewBottomSheet.Addon -> OverviewAddonBottomSheet(
            sheetState = bottomSheetState,
            state = state.addonModalState,
            onSelectPassenger = { passengerId ->
                coroutineScope.launch(block = OverviewScreenOverviewScreenClosure2x1(onPickFoodFromModal, passengerId))
            },
            onDismiss = {
                coroutineScope.launch(block = OverviewScreenOverviewScreenClosure1x1(bottomSheetState, currentVisibleBottomSheetState))
            },
        )

        // The wheelchair sheet has no content state of its own; it needs only the sheet state and
        // a way to close.
        OverviewBottomSheet.SpecialNeedWheelChair -> SpecialNeedWheelchairBottomSheet(
            sheetState = bottomSheetState,
            onDismissRequest = {
                coroutineScope.launch(block = OverviewScreenOverviewScreenClosure3x1(bottomSheetState, currentVisibleBottomSheetState))
            },
        )

        OverviewBottomSheet.None -> Unit
    }

    SJLazyScaffold(
        toolbar = {
            CollapsingToolbar(
                title = stringResource(R.string.purchase_journeyOverviewScreen_screenTitle),
                navigationIcon = OverviewScreenOverviewScreenClosure4x1(onNavigateUp),
            )
        },
        cta = { paddingValues ->
            SJPrimaryActionButton(
                onClick = onCheckout,
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxWidth(),
                enabled = !state.isLoading && state.departures.isNotEmpty(),
                text = state.totalPrice?.formatForSwedishLocale()
                    ?.let { stringResource(R.string.purchase_overview_checkout_format_action, it) }
                    ?: stringResource(R.string.purchase_overview_checkout_action),
            )
        },
        isLoading = state.isLoading,
        dialog = { paddingValues ->
            state.errorDialog?.let { errorDialog ->
                OverviewErrorDialog(
                    modifier = Modifier.padding(paddingValues),
                    errorDialog = errorDialog,
                    onDismissErrorDialog = onDismissErrorDialog,
                    onRemoveOutboundJourney = onRemoveOutboundJourney,
                    onRemoveInboundJourney = onRemoveInboundJourney,
                    onKeepJourney = onKeepJourney,
                )
            }
        },
    ) {
        // When shown, the wheelchair card is the first item in the list, above all departures.
        if (state.shouldShowSpecialNeedWheelchairInformationCard) {
            item(content = OverviewScreenOverviewScreenClosure7x1(currentVisibleBottomSheetState))
        }
        val departures = state.departures
        // Items are keyed by journey id, so per-item state such as an open edit menu stays with
        // its departure when others are removed. A lazy list does not accept the same key twice,
        // so journey ids must be unique. Each item also gets the scope and both state holders so
        // it can open a sheet or the unavailable dialog.
        items(
            count = departures.size,
            key = OverviewScreenOverviewScreenLambdaInlinedItemsDefaultClosure11x2(
                { departure -> (departure as DepartureOverviewState).journeyId },
                departures,
            ),
            contentType = OverviewScreenOverviewScreenLambdaInlinedItemsDefaultClosure11x3(
                OverviewScreenOverviewScreenLambdaInlinedItemsDefaultClosure11x1,
                departures,
            ),
            itemContent = OverviewScreenOverviewScreenLambdaInlinedItemsDefaultClosure11x4(
                departures,
                { departure -> onEditDeparture(departure.journeyId) },
                { departure -> onCancelDeparture(departure.journeyId) },
                onRetryFetchSeatsAndAddons,
                onUpdatedPriceReadMore,
                setModalData,
                coroutineScope,
                onPickFood,
                currentVisibleBottomSheetState,
                onPickSeat,
                showPickFoodOrSeatUnavailableDialogState,
            ),
        )
        // The placeholder is the last item and is shown only while the booking has no return
        // journey.
        if (!state.hasReturnTrip) {
            item(content = OverviewScreenOverviewScreenClosure7x3(onPickReturnTrip))
        }
    }

    // Drawn after the scaffold so it sits on top of it. Retry closes it before fetching again.
    if (showPickFoodOrSeatUnavailableDialog) {
        PickFoodOrSeatUnavailableDialog(
            retry = {
                showPickFoodOrSeatUnavailableDialog = false
                onRetryFetchSeatsAndAddons()
            },
            cancel = { showPickFoodOrSeatUnavailableDialog = false },
        )
    }
}

/**
 * Dismissing by back or by tapping outside only calls onDismissErrorDialog. The buttons of the
 * travel pass dialogs call it first and then their action, so the error is cleared before the
 * booking changes.
 */
@Composable
private fun OverviewErrorDialog(
    modifier: Modifier,
    errorDialog: ErrorDialogState,
    onDismissErrorDialog: () -> Unit,
    onRemoveOutboundJourney: () -> Unit,
    onRemoveInboundJourney: () -> Unit,
    onKeepJourney: () -> Unit,
) {
    // Matched on the concrete types made by asErrorDialogState. Removing from the outbound dialog
    // cancels the whole provisional booking, but removing from the inbound dialog cancels only the
    // return journey. Any other dialog state gets ErrorDialog with just its dismiss request.
    when (errorDialog) {
        is EditOutboundJourneyWithTravelPassErrorDialogState -> ErrorDialog(
            modifier = modifier,
            state = errorDialog,
            onDismissRequest = onDismissErrorDialog,
            confirmButton = {
                TextButton(
                    onClick = {
                        onDismissErrorDialog()
                        onRemoveOutboundJourney()
                    },
                    content = OverviewScreenEditOutboundJourneyWithTravelPassErrorDialogClosure2x2(errorDialog),
                )
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        onDismissErrorDialog()
                        onKeepJourney()
                    },
                    content = OverviewScreenEditOutboundJourneyWithTravelPassErrorDialogClosure3x2(errorDialog),
                )
            },
        )

        is EditInboundJourneyWithTravelPassErrorDialogState -> ErrorDialog(
            modifier = modifier,
            state = errorDialog,
            onDismissRequest = onDismissErrorDialog,
            confirmButton = {
                TextButton(
                    onClick = {
                        onDismissErrorDialog()
                        onRemoveInboundJourney()
                    },
                    content = OverviewScreenEditInboundJourneyWithTravelPassErrorDialogClosure2x2(errorDialog),
                )
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        onDismissErrorDialog()
                        onKeepJourney()
                    },
                    content = OverviewScreenEditInboundJourneyWithTravelPassErrorDialogClosure3x2(errorDialog),
                )
            },
        )

        else -> ErrorDialog(modifier = modifier, state = errorDialog, onDismissRequest = onDismissErrorDialog)
    }
}

/**
 * Tells that the seat and food options could not be fetched, offering to try again.
 */
@Composable
fun PickFoodOrSeatUnavailableDialog(
    retry: () -> Unit,
    cancel: () -> Unit,
) {
    // Dismissing by back or by tapping outside does the same as the cancel button.
    AlertDialog(
        onDismissRequest = cancel,
        title = { Text(text = stringResource(R.string.purchase_overviewScreen_pickFoodOrSeatOptionsUnavailable_title)) },
        text = { Text(text = stringResource(R.string.purchase_overviewScreen_pickFoodOrSeatOptionsUnavailable_text)) },
        confirmButton = { TextButton(onClick = retry, content = ComposableSingletonsOverviewScreenKt.`lambda-1`) },
        dismissButton = { TextButton(onClick = cancel, content = ComposableSingletonsOverviewScreenKt.`lambda-2`) },
    )
}

/**
 * A journey paid with points is shown in points; any other, and no journey, in money.
 */
fun getPriceType(departure: Journey?): PriceType =
    if (departure?.usePoints == true) PriceType.POINTS else PriceType.MONEY

/**
 * Shows the given sheet, or none.
 */
internal fun MutableState<OverviewBottomSheet>.setOverviewBottomSheet(bottomSheet: OverviewBottomSheet) {
    // Setting None closes any open sheet, because its composable leaves the composition.
    value = bottomSheet
}

/**
 * Sample state for previews: one departure, with or without a return journey.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun previewOverviewScreenState(hasReturnTrip: Boolean) = OverviewScreenState(
    isLoading = false,
    exception = null,
    errorDialog = null,
    departures = listOf(DepartureOverviewState.preview()),
    totalPrice = TotalPrice.preview(),
    hasReturnTrip = hasReturnTrip,
    addonModalState = OverviewAddonModalState(
        modalSheetState = rememberModalBottomSheetLayoutState(ModalBottomSheetValue.Hidden),
        addons = emptyList(),
        passengers = listOf(Passenger.preview()),
        priceType = PriceType.MONEY,
    ),
)
