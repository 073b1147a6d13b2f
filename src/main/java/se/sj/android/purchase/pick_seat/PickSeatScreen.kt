/*
 * Builds the seat-selection screen, derives its display state from the view model's UiState, and
 * shows a markdown bottom sheet on top of it. rememberPickSeatState turns a
 * PickSeatViewModel.UiState into a PickSeatScreenState. It picks the error dialog, builds the
 * current-seat, seat-type and specific-seat picker states, and copies the seat-map flags.
 * PickSeatScreen reads that state and lays out a scaffold with a collapsing toolbar, a confirm
 * button, an overlay, an error dialog and content that animates between pick methods. Every user
 * action goes back out through a callback. PickSeatScreen and DialogMarkdownBottomSheet share the
 * dialogMarkdown state, so setting it from inside the content opens the sheet and dismissing the
 * sheet clears it. The two asText/text helpers turn validation errors into localized messages, one
 * as a plain string and one inside composition.
 */
package se.sj.android.purchase.pick_seat

import android.content.res.Resources
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentSetOf
import se.sj.android.fagus.model.booking.RequiredProduct
import se.sj.android.fagus.model.shared.Seat
import se.sj.android.fagus.model.shared.SeatProperty
import se.sj.android.fagus.model.shared.Station
import se.sj.android.purchase.common.util.BookingTimeoutErrorDialogState
import se.sj.android.purchase.common.util.SeatWarningErrorDialogState
import se.sj.android.purchase.common.util.isBookingTimeoutError
import se.sj.android.purchase.common.util.purchaseBookingTimeoutErrorDialogState
import se.sj.android.purchase.pick_seat.BasePickSeatViewModel.SeatWarningException
import se.sj.android.purchase.pick_seat.BasePickSeatViewModel.ValidationError
import se.sj.android.purchase.pick_seat.ui.CurrentSeatState
import se.sj.android.purchase.pick_seat.ui.CurrentSeatsPickerState
import se.sj.android.purchase.pick_seat.ui.SeatTypePickerState
import se.sj.android.purchase.pick_seat.ui.SpecificSeatPickerState
import se.sj.android.seatmap2.repository.SeatMapSeatProperty
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJScaffold
import se.sj.android.ui.compose.components.text.SJMarkdownText
import se.sj.android.ui.compose.theme.SJPalette

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PickSeatScreen(
    state: PickSeatScreenState,
    dismissDialog: () -> Unit,
    navigateUp: () -> Unit,
    navigationAction: @Composable () -> Unit = @Composable {
        // The default navigation icon is a close action that only forwards to navigateUp, so
        // callers that pass their own navigationAction bypass it.
        CloseNavigationAction { navigateUp() }
    },
    onUpdateSpecificSeats: () -> Unit,
    onUpdateSeatMapSeats: () -> Unit,
    onSelectOption: (PickSeatOptionsType) -> Unit,
    onUpdateSeatNumber: (String) -> Unit,
    onUpdateCarriageNumber: (String) -> Unit,
    onUpdateSeatPreference: (SeatProperty?) -> Unit,
    onUpdateAislePreference: (SeatProperty?) -> Unit,
    onUpdateSeatStrategy: (PickSeatStrategy) -> Unit,
    onPreferredPickSeatMethodSelected: (PickSeatMethod) -> Unit,
    onMovePassengers: (Map<String, Pair<String, String>>) -> Unit,
    selectedSeatMapSeatProperty: MutableState<SeatMapSeatProperty?>,
    onRetryFetchSeatMap: () -> Unit,
    onBookingTimeout: () -> Unit,
    onConfirmSeatWarning: () -> Unit
) {
    // Holds the markdown for the bottom sheet. The animated content receives it and
    // DialogMarkdownBottomSheet reads it: a non-null value opens the sheet and null hides it.
    val dialogMarkdown = remember { mutableStateOf<String?>(null) }
    // Holds the measured content height in pixels. The content's onGloballyPositioned writes it
    // and the animated content closure reads it. It stays 0 until the first layout pass.
    val contentHeight = remember { mutableIntStateOf(0) }
    // The overlay's visibility and the animated content both use this tracker, so they must
    // receive the same instance.
    val unseenMessageTrackerState = rememberHasSeenTrackerState()
    // This scroll state is passed both to the scaffold and to the overlay closure, so the overlay
    // acts on the same scroll position the scaffold uses.
    val scrollState = rememberScrollState()
    // The overlay closure gets this scope so it can launch coroutines that are tied to this
    // composition and cancelled when the screen leaves it.
    val coroutineScope = rememberCoroutineScope()

    // The with(state) receiver lets the scaffold read isLoading, route, isSeatMapAvailable and
    // similar fields unqualified. It is also passed on as this@with to the content closure.
    with(state) {
        SJScaffold(
            modifier = Modifier.fillMaxSize(),
            contentModifier = Modifier
                .onGloballyPositioned {
                    it.positionInParent()
                    // Only the height is kept from the layout coordinates. It is updated on every
                    // layout pass, so a size change after rotation or an inset change reaches the
                    // content on the next recomposition.
                    contentHeight.intValue = it.size.height
                },
            contentPadding = PaddingValues(0.dp),
            scrollState = scrollState,
            toolbar = {
                CollapsingToolbar(
                    title = stringResource(R.string.purchase_pickSeatScreen_screenTitle),
                    navigationIcon = navigationAction
                )
            },
            cta = { paddingValues ->
                ActionButton(
                    modifier = Modifier.padding(paddingValues),
                    onActionClick = when (state.pickSeatMethod) {
                        // Each branch wraps the callback in a new lambda. In seat-map mode the
                        // button submits the seat-map selection; in specific mode it submits the
                        // carriage and seat fields. For any other pickSeatMethod, including null,
                        // the button does nothing when tapped.
                        PickSeatMethod.SeatMap -> { { onUpdateSeatMapSeats() } }
                        PickSeatMethod.Specific -> { { onUpdateSpecificSeats() } }
                        else -> { {} }
                    },
                    enabled = state.pickSeatMethod != PickSeatMethod.SeatMap || !state.seatMapPaneState.isLoading
                )
            },
            isLoading = isLoading,
            overlay = {
                AnimatedVisibility(
                    visible = unseenMessageTrackerState.isHidden.value && state.pickSeatMethod == PickSeatMethod.SeatMap,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 16.dp),
                    enter = slideInVertically { it } + fadeIn(),
                    exit = slideOutVertically { it } + fadeOut(),
                    content = PickSeatScreenPickSeatScreenClosure2x4x3(
                        coroutineScope,
                        unseenMessageTrackerState,
                        scrollState
                    )
                )
            },
            dialog = { paddingValues ->
                state.errorDialog?.let { errorDialog ->
                    if (errorDialog is SeatWarningErrorDialogState) {
                        // A seat warning gets its own dialog with confirm and cancel buttons,
                        // because confirming must run onConfirmSeatWarning as well as closing the
                        // dialog.
                        SeatWarningDialog(
                            modifier = Modifier.padding(paddingValues),
                            state = errorDialog,
                            onDismissErrorDialog = dismissDialog,
                            onConfirm = onConfirmSeatWarning
                        )
                    } else {
                        // Any other error uses the generic dialog. For a booking timeout,
                        // dismissing first clears the dialog and then calls onBookingTimeout;
                        // every other error only clears the dialog.
                        ErrorDialog(
                            modifier = Modifier.padding(paddingValues),
                            state = errorDialog,
                            onDismissRequest = if (errorDialog is BookingTimeoutErrorDialogState) {
                                {
                                    dismissDialog()
                                    onBookingTimeout()
                                }
                            } else {
                                dismissDialog
                            }
                        )
                    }
                }
            },
            content = {
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Shows the route as the two station names joined by " - ", for example
                    // "Stockholm C - Göteborg C" for the preview data.
                    Text(
                        text = "${route.first.name} - ${route.second.name}",
                        style = MaterialTheme.typography.titleLarge
                    )

                    // The method switch appears only when a seat map is available, changing seats
                    // without the map is enabled, and a method is already set. Otherwise the user
                    // cannot change method on this screen.
                    if (isSeatMapAvailable && isChangeSeatsWithoutSeatMapEnabled) {
                        // The let skips the selector while pickSeatMethod is null, because the
                        // selector needs a concrete value to mark as selected.
                        state.pickSeatMethod?.let { pickSeatMethod ->
                            PickSeatMethodSelector(
                                selectedMethod = pickSeatMethod,
                                onPreferredPickSeatMethodSelected = onPreferredPickSeatMethodSelected
                            )
                        }
                    }
                }

                AnimatedContent(
                    targetState = state.pickSeatMethod,
                    label = "Change between showing journey and travel passes",
                    content = PickSeatScreenPickSeatScreenClosure2x6x2(
                        state,
                        selectedSeatMapSeatProperty,
                        onMovePassengers,
                        onRetryFetchSeatMap,
                        unseenMessageTrackerState,
                        this@with,
                        onSelectOption,
                        onUpdateSeatPreference,
                        onUpdateAislePreference,
                        onUpdateCarriageNumber,
                        onUpdateSeatNumber,
                        onUpdateSeatStrategy,
                        contentHeight,
                        dialogMarkdown
                    )
                )
            }
        )
    }

    // The sheet sits outside the scaffold, so it is composed on every recomposition of this
    // screen. It only shows a ModalBottomSheet while dialogMarkdown holds text.
    DialogMarkdownBottomSheet(
        modifier = Modifier,
        markdown = dialogMarkdown
    )
}

/**
 * Shows a seat warning as an error dialog with two buttons. Confirm closes the dialog and then
 * calls onConfirm; cancel and outside dismiss only close it. The lambdas are remembered with their
 * callbacks as keys, so they are rebuilt only when a callback changes. The button labels come from
 * closures that receive the dialog state.
 */
@Composable
private fun SeatWarningDialog(
    modifier: Modifier = Modifier,
    state: SeatWarningErrorDialogState,
    onDismissErrorDialog: () -> Unit,
    onConfirm: () -> Unit,
) {
    ErrorDialog(
        state = state,
        modifier = modifier,
        onDismissRequest = remember(onDismissErrorDialog) { { onDismissErrorDialog() } },
        confirmButton = {
            TextButton(
                onClick = remember(onDismissErrorDialog, onConfirm) {
                    {
                        // Dismiss runs before confirm, so the warning state is already cleared
                        // when onConfirm starts whatever it triggers.
                        onDismissErrorDialog()
                        onConfirm()
                    }
                },
                content = PickSeatScreenSeatWarningDialogClosure2x2(state)
            )
        },
        dismissButton = {
            TextButton(
                onClick = remember(onDismissErrorDialog) { { onDismissErrorDialog() } },
                content = PickSeatScreenSeatWarningDialogClosure3x2(state)
            )
        }
    )
}

/**
 * Shows the two seat-picking methods as side-by-side segmented buttons; tapping one reports that
 * method through the callback. Each button sits in its own SingleChoiceSegmentedButtonRow with
 * weight 1f, so the two split the width equally. Their shapes are taken as items 0 and 1 out of a
 * count equal to the number of PickSeatMethod values, so the corner rounding follows the enum's
 * size. Only the active container colour is overridden on the second button, while the first also
 * overrides the active content colour.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PickSeatMethodSelector(
    selectedMethod: PickSeatMethod,
    onPreferredPickSeatMethodSelected: (PickSeatMethod) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        SingleChoiceSegmentedButtonRow(
            modifier = Modifier
                .weight(1f)
        ) {
            // Index 0 gives the start-item shape, so the list button has its left corners rounded.
            SegmentedButton(
                colors = SegmentedButtonDefaults.colors().copy(
                    activeContainerColor = SJPalette.meadow.color(),
                    activeContentColor = SJPalette.onMeadow.color()
                ),
                shape = SegmentedButtonDefaults.itemShape(
                    index = 0,
                    count = PickSeatMethod.values().size
                ),
                selected = selectedMethod == PickSeatMethod.Specific,
                onClick = { onPreferredPickSeatMethodSelected(PickSeatMethod.Specific) }
            ) {
                Text(stringResource(R.string.purchase_pickSeatScreen_pickSeatListTabHeading))
            }
        }

        SingleChoiceSegmentedButtonRow(
            modifier = Modifier
                .weight(1f)
        ) {
            // Index 1 gives the second-item shape. It ends the row with rounded right corners only
            // while PickSeatMethod has exactly two values.
            SegmentedButton(
                colors = SegmentedButtonDefaults.colors().copy(
                    activeContainerColor = SJPalette.meadow.color()
                ),
                shape = SegmentedButtonDefaults.itemShape(
                    index = 1,
                    count = PickSeatMethod.values().size
                ),
                selected = selectedMethod == PickSeatMethod.SeatMap,
                onClick = { onPreferredPickSeatMethodSelected(PickSeatMethod.SeatMap) }
            ) {
                Text(stringResource(R.string.purchase_pickSeatScreen_pickSeatMapTabHeading))
            }
        }
    }
}

/**
 * Draws the confirm button full width on a surface with 4 dp shadow. The padding from the scaffold
 * goes on the inner column, so the shadowed surface itself is not inset.
 */
@Composable
private fun ActionButton(
    modifier: Modifier = Modifier,
    onActionClick: () -> Unit,
    enabled: Boolean = true,
) {
    Surface(shadowElevation = 4.dp) {
        Column(modifier = modifier) {
            SJPrimaryActionButton(
                onClick = onActionClick,
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
                text = stringResource(R.string.purchase_pickSeatScreen_confirmSelectedSeatAction)
            )
        }
    }
}

/**
 * Builds one string from the validation errors in a fixed order: carriage, seat number, feature
 * preference, placement preference. Each message is followed by a newline. The order comes from
 * these checks, not from the set. For example, a set holding SeatNumberError.Missing and
 * CarriageError.Missing gives the carriage message, a newline, the seat message and a newline. An
 * empty set gives an empty string.
 */
internal fun Set<ValidationError>.asText(resources: Resources): String {
    val sb = StringBuilder()
    // Only the Missing variant of each error type is looked up. Because contains relies on
    // equality, one message is appended per variant no matter how the set was built.
    if (contains(ValidationError.CarriageError.Missing)) {
        sb.append(
            resources.getString(
                R.string.purchase_pickSeatScreen_carriageAndSeat_carriageNotSpecifiedErrorMessage
            )
        )
        sb.append('\n')
    }
    if (contains(ValidationError.SeatNumberError.Missing)) {
        sb.append(
            resources.getString(
                R.string.purchase_pickSeatScreen_carriageAndSeat_seatNotSpecifiedErrorMessage
            )
        )
        sb.append('\n')
    }
    if (contains(ValidationError.FeaturePreferenceError.Missing)) {
        sb.append(
            resources.getString(
                R.string.purchase_pickSeatScreen_seatPreferences_preferencesNotSpecifiedErrorMessage
            )
        )
        sb.append('\n')
    }
    if (contains(ValidationError.PlacementPreferenceError.Missing)) {
        sb.append(
            resources.getString(
                R.string.purchase_pickSeatScreen_seatPreferences_seatNumberNotSpecifiedErrorMessage
            )
        )
        sb.append('\n')
    }
    // The result keeps the trailing newline after the last message.
    return sb.toString()
}

/**
 * Maps each validation error to the same localized message asText uses, but through stringResource
 * so it can be called inside composition. The when has no else branch, so it must list every
 * ValidationError case, and a new case will not compile until it gets a branch here.
 */
@Composable
internal fun ValidationError.text() =
    when (this) {
        ValidationError.CarriageError.Missing -> stringResource(R.string.purchase_pickSeatScreen_carriageAndSeat_carriageNotSpecifiedErrorMessage)
        ValidationError.SeatNumberError.Missing -> stringResource(R.string.purchase_pickSeatScreen_carriageAndSeat_seatNotSpecifiedErrorMessage)
        ValidationError.FeaturePreferenceError.Missing -> stringResource(R.string.purchase_pickSeatScreen_seatPreferences_preferencesNotSpecifiedErrorMessage)
        // The placement-preference error reuses the resource that asText also uses for it, so the
        // two helpers stay consistent.
        ValidationError.PlacementPreferenceError.Missing -> stringResource(R.string.purchase_pickSeatScreen_seatPreferences_seatNumberNotSpecifiedErrorMessage)
    }


/**
 * Renders the screen with a fixed UiState in seat-map mode, with no errors, no required products
 * and no seat options. All callbacks are empty lambdas, so the preview only shows layout.
 */
@SJPreview
@Composable
private fun PickSeatScreenPreview() {
    SJPreview {
        val dismissErrorDialog = {

        }
        val navigateUp = {

        }
        val onUpdateSpecificSeats = {

        }
        val onUpdateSeatMapSeats = {

        }
        val onSelectOption = { seat: PickSeatOptionsType ->

        }
        val onUpdateSeatNumber = { value: String ->

        }
        val onUpdateCarriageNumber = { value: String ->

        }
        val onUpdateSeatPreference = { value: SeatProperty? ->

        }
        val onUpdateAislePreference = { value: SeatProperty? ->

        }
        val onUpdateSeatStrategy = { value: PickSeatStrategy ->

        }
        val onUpdatePickSeatMethod = { value: PickSeatMethod ->

        }
        val onMovePassengers = { value: Map<String, Pair<String, String>> ->

        }
        // The selected seat-map property is remembered, like on the real screen, so it survives
        // recomposition in interactive preview.
        val selectedSeatMapSeatProperty = remember {
            mutableStateOf<SeatMapSeatProperty?>(null)
        }
        val onRetryFetchSeatMap = {

        }
        val onBookingTimeout = {

        }
        val onConfirmSeatWarning = {

        }

        // The preview builds its state through rememberPickSeatState, so it exercises the same
        // UiState mapping as the app, including the error-dialog choice and the picker lists.
        PickSeatScreen(
            state = rememberPickSeatState(
                uiState = PickSeatViewModel.UiState(
                    isLoading = false,
                    errorState = BasePickSeatViewModel.ErrorState(exception = null, validationErrors = setOf()),
                    selectedOptions = SelectedSeatOptions(
                        type = PickSeatOptionsType.CURRENT,
                        carriageNumber = null,
                        seatNumber = null,
                        seatPreference = null,
                        aislePreference = null,
                        seatStrategy = PickSeatStrategy.EXACT
                    ),
                    requiredProducts = listOf(),
                    seatOptions = null,
                    originAndDestination = Station(id = "740000001", name = "Stockholm C", shortName = null) to
                        Station(id = "740000002", name = "Göteborg C", shortName = null),
                    direction = null,
                    passengers = listOf(),
                    pickSeatMethod = PickSeatMethod.SeatMap,
                    isSeatMapAvailable = true,
                    hasSeatMap = true,
                    seatMapPaneState = SeatMapPaneState(
                        isLoading = false,
                        seatMapState = null,
                        hasSelectedUncertainSeat = false,
                        hasSelectedUnavailableSeat = false,
                        hasRequestedNoAnimals = false,
                        hasRequestedEasyAccess = false,
                        hasWheelChairSpecialNeed = false,
                        hasPetSpecialNeed = false
                    ),
                    hasPetSpecialNeed = false,
                    hasWheelchairSpecialNeed = false,
                    hasRequestedEasyAccess = false,
                    hasRequestedNoAnimals = false,
                ),
            ),
            onConfirmSeatWarning = onConfirmSeatWarning,
            dismissDialog = dismissErrorDialog,
            navigateUp = navigateUp,
            onUpdateSpecificSeats = onUpdateSpecificSeats,
            onUpdateSeatMapSeats = onUpdateSeatMapSeats,
            onSelectOption = onSelectOption,
            onUpdateSeatNumber = onUpdateSeatNumber,
            onUpdateCarriageNumber = onUpdateCarriageNumber,
            onUpdateSeatPreference = onUpdateSeatPreference,
            onUpdateAislePreference = onUpdateAislePreference,
            onUpdateSeatStrategy = onUpdateSeatStrategy,
            onPreferredPickSeatMethodSelected = onUpdatePickSeatMethod,
            onMovePassengers = onMovePassengers,
            selectedSeatMapSeatProperty = selectedSeatMapSeatProperty,
            onRetryFetchSeatMap = onRetryFetchSeatMap,
            onBookingTimeout = onBookingTimeout,
        )
    }
}

/**
 * Turns a UiState into the screen state. It recomputes only when uiState or resources change by
 * equality, so an equal UiState reuses the earlier result. Resources default to the current
 * context, and every string resolved here is taken from them.
 */
@Composable
fun rememberPickSeatState(
    uiState: PickSeatViewModel.UiState,
    resources: Resources = LocalContext.current.resources,
) = remember(uiState, resources) {
    // The error dialog follows a fixed priority. A SeatWarningException gives the warning dialog.
    // Otherwise a booking-timeout exception gives the timeout dialog. Otherwise the result comes
    // from errorState.asDialogState.
    PickSeatScreenState(
        isLoading = uiState.isLoading,
        errorDialog = if (uiState.errorState.exception is SeatWarningException) {
            SeatWarningErrorDialogState(
                title = resources.getString(
                    R.string.purchase_seatSelectionScreen_seatSelectionWarningDialogTitle
                ),
                text = resources.getString(
                    R.string.purchase_seatSelectionScreen_seatSelectionWarningDialogDescription
                ),
                confirmAction = resources.getString(
                    R.string.common_continue
                ),
                dismissAction = resources.getString(
                    R.string.common_cancel
                )
            )
        } else {
            // takeIf turns a non-timeout exception into null, so the elvis falls through to
            // asDialogState. That also happens when there is no exception at all.
            uiState.errorState.exception?.takeIf { it.isBookingTimeoutError() }?.let {
                purchaseBookingTimeoutErrorDialogState(resources)
            } ?: uiState.errorState.asDialogState(resources)
        },
        route = uiState.originAndDestination,
        selectedOption = uiState.selectedOptions,
        currentSeats = uiState.requiredProducts.mapNotNull { it.seat },
        currentSeatsPickerState = CurrentSeatsPickerState(
            isSelected = uiState.selectedOptions.type == PickSeatOptionsType.CURRENT,
            currentSeatStates = uiState.requiredProducts.mapNotNull { requiredProduct ->
                requiredProduct.seat?.let { seat ->
                    CurrentSeatState(
                        number = seat.number,
                        carriage = seat.carriage,
                        seatProperties = requiredProduct.seatProperties
                            .mapNotNull { seatProperty ->
                                seatProperty.description
                            }.joinToString()
                    )
                }
            },
            price = null,
        ),
        seatTypePickerState = SeatTypePickerState(
            isSelected = uiState.selectedOptions.type == PickSeatOptionsType.BY_TYPE,
            null,
            seatingOptions = buildList {
                // A null entry always comes first, so a null seatPreference still matches an
                // option. For example, preference codes A and B give [null, A, B], and missing
                // seatOptions give [null].
                add(null)
                addAll(
                    uiState.seatOptions?.seatPreferenceCodes ?: emptyList()
                )
            },
            aisleOptions = buildList {
                // The aisle options are built the same way, with a leading null ahead of the
                // placement codes, so a null aislePreference matches the first entry.
                add(null)
                addAll(
                    uiState.seatOptions?.seatPlacementCodes ?: emptyList()
                )
            },
            selectedSeatingOption = uiState.selectedOptions.seatPreference,
            selectedAisleOption = uiState.selectedOptions.aislePreference,
            featurePreferenceError = uiState.errorState.validationErrors.filterIsInstance<ValidationError.FeaturePreferenceError>()
                .firstOrNull(),
            placementPreferenceEr = uiState.errorState.validationErrors.filterIsInstance<ValidationError.PlacementPreferenceError>()
                .firstOrNull()
        ),
        specificSeatPickerState = SpecificSeatPickerState(
            isSelected = uiState.selectedOptions.type == PickSeatOptionsType.CARRIAGE_AND_SEAT,
            carriages = uiState.seatOptions?.carriageNumbers ?: emptyList(),
            selectedCarriage = uiState.selectedOptions.carriageNumber,
            selectedSeat = uiState.selectedOptions.seatNumber,
            carriageError = uiState.errorState.validationErrors.filterIsInstance<ValidationError.CarriageError>()
                .firstOrNull(),
            seatNumberError = uiState.errorState.validationErrors.filterIsInstance<ValidationError.SeatNumberError>()
                .firstOrNull(),
            allowCloseTo = uiState.selectedOptions.seatStrategy == PickSeatStrategy.CLOSE_TO,
            canSelectSeat = uiState.seatOptions?.canSpecifySeat ?: false,
            canSelectCarriage = uiState.seatOptions?.canSpecifyCarriage ?: false,
            canSpecifyCloseTo = uiState.seatOptions?.canSpecifyCloseTo ?: false
        ),
        pickSeatMethod = uiState.pickSeatMethod,
        isSeatMapAvailable = uiState.isSeatMapAvailable,
        hasSeatMap = uiState.hasSeatMap,
        seatMapPaneState = uiState.seatMapPaneState,
        hasPetSpecialNeed = uiState.hasPetSpecialNeed,
        hasWheelChairSpecialNeed = uiState.hasWheelchairSpecialNeed,
        hasRequestedEasyAccess = uiState.hasRequestedEasyAccess,
        hasRequestedNoAnimals = uiState.hasRequestedNoAnimals
    )
}

/**
 * Renders only the error dialog that rememberPickSeatState yields for a fixed UiState with one
 * preview required product. The let draws nothing when the mapping produces no dialog.
 */
@Suppress("unused")
@Preview
@Composable
private fun PickSeatScreenErrorDialogPreview() {
    SJPreview {
        rememberPickSeatState(
            uiState = PickSeatViewModel.UiState(
                isLoading = false,
                errorState = BasePickSeatViewModel.ErrorState(exception = null, validationErrors = setOf()),
                selectedOptions = SelectedSeatOptions(
                    type = PickSeatOptionsType.CURRENT,
                    carriageNumber = null,
                    seatNumber = null,
                    seatPreference = null,
                    aislePreference = null,
                    seatStrategy = PickSeatStrategy.EXACT
                ),
                requiredProducts = listOf(RequiredProduct.preview()),
                seatOptions = null,
                originAndDestination = Station(id = "740000001", name = "Stockholm C", shortName = null) to
                    Station(id = "740000002", name = "Göteborg C", shortName = null),
                direction = null,
                passengers = listOf(),
                pickSeatMethod = PickSeatMethod.SeatMap,
                isSeatMapAvailable = true,
                hasSeatMap = true,
                seatMapPaneState = SeatMapPaneState(
                    isLoading = false,
                    seatMapState = null,
                    hasSelectedUncertainSeat = false,
                    hasSelectedUnavailableSeat = false,
                    hasRequestedNoAnimals = false,
                    hasRequestedEasyAccess = false,
                    hasWheelChairSpecialNeed = false,
                    hasPetSpecialNeed = false
                ),
                hasPetSpecialNeed = false,
                hasWheelchairSpecialNeed = false,
                hasRequestedEasyAccess = false,
                hasRequestedNoAnimals = false,
            )
        ).errorDialog?.let { errorDialog ->
            ErrorDialog(
                modifier = Modifier.padding(),
                state = errorDialog,
                onDismissRequest = {}
            )
        }
    }
}

/**
 * Shows markdown text in a modal bottom sheet that skips the half-expanded state and is padded
 * below the status bar. The MutableState passed in is both input and output: setting a non-null
 * value opens the sheet, and dismissing the sheet writes null back.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DialogMarkdownBottomSheet(
    modifier: Modifier,
    markdown: MutableState<String?>,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
) {
    // Keep the sheet expanded while there is markdown to show, hidden otherwise.
    LaunchedEffect(markdown.value) {
        // The effect is keyed on the markdown value, so each change restarts it and cancels any
        // expand or hide animation still running.
        if (markdown.value != null) {
            sheetState.expand()
        } else {
            sheetState.hide()
        }
    }

    // The sheet is composed only while there is text. When the value becomes null, the sheet
    // leaves composition at the same time the effect calls hide.
    if (markdown.value != null) {
        // Swiping the sheet away or tapping the scrim clears the markdown. That clear removes the
        // sheet and restarts the effect above.
        ModalBottomSheet(
            onDismissRequest = { markdown.value = null },
            modifier = modifier.windowInsetsPadding(WindowInsets.statusBars),
            sheetState = sheetState,
            contentWindowInsets = PickSeatScreenDialogMarkdownBottomSheetClosure3
        ) {
            // The column scrolls on its own, so long markdown stays reachable inside the sheet's
            // height.
            Column(
                modifier = modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // Kotlin cannot smart-cast markdown.value to non-null because it is read through a
                // property, so the elvis supplies an empty string instead of a null.
                SJMarkdownText(markdown = markdown.value ?: "")
            }
        }
    }
}
