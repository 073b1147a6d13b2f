/*
 * Builds the screen for importing a booking, either a journey (booking number plus reference) or a
 * travel pass (travel pass number plus reference). ImportBookingRoute gets the view model,
 * collects its uiState and turns each emitted UiState into an ImportBookingScreenState through
 * rememberImportBookingScreenState. It then passes that state and the view model's methods as
 * callbacks to ImportBookingScreen, which holds only the visibility of the "about" bottom sheet as
 * local state. Two effects watch import flags on the view model, pass the entered number to the
 * caller's callback, and reset the flag. Errors in ErrorState become dialog state through
 * asDialogState.
 */
package se.sj.android.ticket.import_booking.import_booking_screen

import android.app.Activity
import android.content.res.Resources
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import dagger.hilt.android.EntryPointAccessors
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.ticket.import_booking.ImportBookingActivity
import se.sj.android.ticket.import_booking.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJScaffold

@Composable
fun importBookingViewModel(): ImportBookingViewModel {
    // The context must itself be an Activity; the `as` cast throws ClassCastException otherwise,
    // for example when the context is a wrapper around the activity.
    val context = LocalContext.current
    // The Hilt entry point on the activity supplies the assisted factory. provideFactory wraps it
    // so viewModel() can build the instance. viewModel() returns the existing instance for the
    // same owner, so the factory matters only on first creation.
    val importBookingViewModelFactoryProvider = EntryPointAccessors.fromActivity(
        context as Activity,
        ImportBookingActivity.ViewModelFactoryProvider::class.java,
    ).importBookingViewModelFactory()
    return viewModel(factory = ImportBookingViewModel.provideFactory(assistedFactory = importBookingViewModelFactoryProvider))
}

@Composable
internal fun ImportBookingRoute(
    model: ImportBookingViewModel = importBookingViewModel(),
    onCloseClicked: () -> Unit,
    onJourneyImported: (bookingNumber: String) -> Unit,
    onTravelPassImported: (travelPassNumber: String) -> Unit,
) {
    // Collection runs only while the lifecycle is at least STARTED, and each new emission
    // recomposes this route.
    val state by model.uiState.collectAsStateWithLifecycle()
    // Each emission is mapped into the screen's own state type, so ImportBookingScreen never sees
    // the view model.
    val screenState = rememberImportBookingScreenState(state)
    ImportBookingScreen(
        state = screenState,
        onCloseClicked = onCloseClicked,
        onSelectImportOption = model::updateSelectedImportOption,
        // Journey
        onBookingNumberChanged = model::updateBookingNumber,
        onReferenceChanged = model::updateReference,
        onImportJourney = model::importJourney,
        // Travel pass
        onTravelPassNumberChanged = model::updateTravelPassNumber,
        onTravelPassReferenceChanged = model::updateTravelPassReference,
        onImportTravelPass = model::importTravelPass,
        // Dialogs
        onDismissErrorDialog = model::clearException,
    )
    // The effects read their flags and numbers directly from the model rather than from uiState.
    OnJourneyImportedEffect(model, onJourneyImported)
    OnTravelPassImportedEffect(model, onTravelPassImported)
}

@Composable
private fun OnJourneyImportedEffect(
    model: ImportBookingViewModel,
    onJourneyImported: (journeyBookingNumber: String) -> Unit,
) {
    // Both values are read during composition. The effect restarts only when the flag read here
    // differs from the previous composition, and it uses the number captured in that same
    // composition.
    val hasImportedJourney = model.hasImportedJourney
    val journeyBookingNumber = model.bookingNumber.value
    // rememberUpdatedState lets the running effect call the newest callback even though a changed
    // callback does not restart it.
    val updatedOnJourneyImported by rememberUpdatedState(onJourneyImported)
    // Reports the import once and resets the flag so it isn't reported again
    LaunchedEffect(key1 = hasImportedJourney) {
        if (hasImportedJourney) {
            updatedOnJourneyImported(journeyBookingNumber)
            // After the reset, the next composition reads false, so the key changes and the effect
            // restarts but does nothing. A later import can then flip the key back to true.
            model.hasImportedJourney = false
        }
    }
}

@Composable
private fun OnTravelPassImportedEffect(
    model: ImportBookingViewModel,
    onTravelPassImported: (travelPassNumber: String) -> Unit,
) {
    // Mirrors the journey effect, but reads the travel pass flag and travelPassNumber instead.
    val hasImportedTravelPass = model.hasImportedTravelPass
    val travelPassNumber = model.travelPassNumber.value
    val updatedOnTravelPassImported by rememberUpdatedState(onTravelPassImported)
    // Reports the import once and resets the flag so it isn't reported again
    LaunchedEffect(key1 = hasImportedTravelPass) {
        if (hasImportedTravelPass) {
            updatedOnTravelPassImported(travelPassNumber)
            model.hasImportedTravelPass = false
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ImportBookingScreen(
    state: ImportBookingScreenState,
    onCloseClicked: () -> Unit,
    onSelectImportOption: (ImportOption) -> Unit,
    // Journey
    onBookingNumberChanged: (String) -> Unit,
    onReferenceChanged: (String) -> Unit,
    onImportJourney: () -> Unit,
    // Dialogs
    onDismissErrorDialog: () -> Unit,
    // Travel pass
    onTravelPassNumberChanged: (String) -> Unit,
    onTravelPassReferenceChanged: (String) -> Unit,
    onImportTravelPass: () -> Unit,
) {
    // skipPartiallyExpanded = true makes the sheet open straight to its fully expanded height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The visibility flag uses rememberSaveable, so an open sheet stays open across configuration
    // changes and process recreation.
    val aboutImportJourneyBottomSheetVisible = rememberSaveable { mutableStateOf(false) }
    // This scope is cancelled when ImportBookingScreen leaves the composition, which also ends any
    // pending hide of the sheet.
    val scope = rememberCoroutineScope()

    if (aboutImportJourneyBottomSheetVisible.value) {
        AboutImportJourneyBottomSheet(
            sheetState = sheetState,
            onDismissRequest = {
                // Hide the sheet before removing it from the composition
                scope.launch(block = ImportBookingScreenImportBookingScreenClosure1x1(sheetState)).invokeOnCompletion {
                    // invokeOnCompletion runs whether the job finishes normally or is cancelled,
                    // so the sheet is removed from the composition in both cases.
                    aboutImportJourneyBottomSheetVisible.value = false
                }
            },
        )
    }

    // The scaffold draws the loading state from state.isLoading. It adds a dialog slot only when
    // errorDialog is non-null, and dismissing the dialog calls onDismissErrorDialog.
    SJScaffold(
        toolbar = {
            CollapsingToolbar(
                title = stringResource(id = R.string.tickets_fetchTicketScreen_screenTitle),
                navigationIcon = ImportBookingScreenImportBookingScreenClosure2x1(onCloseClicked),
            )
        },
        cta = {
            SJPrimaryActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(it),
                text = stringResource(id = R.string.tickets_fetchTicketScreen_fetchTicketActionLabel),
                onClick = {
                    when (state.selectedImportOption) {
                        // One action button serves both tabs. The selected option is read at click
                        // time, so with TravelPass selected only onImportTravelPass runs.
                        ImportOption.Journey -> onImportJourney()
                        ImportOption.TravelPass -> onImportTravelPass()
                    }
                },
            )
        },
        isLoading = state.isLoading,
        dialog = state.errorDialog?.let { errorDialog ->
            { paddingValues ->
                ErrorDialog(Modifier.padding(paddingValues), errorDialog, onDismissErrorDialog)
            }
        },
    ) {
        // The row fills the width and centres its single child, the segmented choice row built
        // from state and onSelectImportOption.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            SingleChoiceSegmentedButtonRow(
                modifier = Modifier.fillMaxWidth(),
                content = ImportBookingScreenImportBookingScreenClosure5x1x1(state, onSelectImportOption),
            )
        }

        // AnimatedContent keeps the outgoing form composed until the transition ends. The content
        // branches on the lambda argument, not on state.selectedImportOption, or both halves
        // would show the new tab.
        AnimatedContent(
            targetState = state.selectedImportOption,
            label = "Change between showing journey and travel passes",
            content = ImportBookingScreenImportBookingScreenClosure5x2(
                state,
                onBookingNumberChanged,
                onReferenceChanged,
                aboutImportJourneyBottomSheetVisible,
                onImportJourney,
                onTravelPassNumberChanged,
                onTravelPassReferenceChanged,
                onImportTravelPass,
            ),
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AboutImportJourneyBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
) {
    // The status bar inset is applied to the sheet's modifier, so the sheet never extends under
    // the status bar.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier.windowInsetsPadding(WindowInsets.statusBars),
        sheetState = sheetState,
        contentWindowInsets = ImportBookingScreenAboutImportJourneyBottomSheetClosure,
    ) {
        // The sheet's only content is AboutImportJourney.
        AboutImportJourney()
    }
}

/**
 * The default errorDialog is evaluated on every call because it reads string resources in
 * composition. The remember block is keyed on state alone, so the combined object is rebuilt only
 * when a UiState arrives that is not equal to the previous one.
 */
@Composable
private fun rememberImportBookingScreenState(
    state: ImportBookingViewModel.UiState,
    errorDialog: GenericErrorDialogState? = state.errorState.asDialogState(),
) = remember(state) {
    // Flat UiState fields are split into one pane per tab, and each pane gets its own field
    // errors. For example, errorState.journeyReferenceError becomes
    // importJourneyPane.referenceError, and travelPassReferenceError becomes
    // importTravelPassPane.referenceError.
    ImportBookingScreenState(
        isLoading = state.isLoading,
        selectedImportOption = state.selectedImportOption,
        importOptions = state.importOptions,
        importJourneyPane = ImportJourneyState(
            bookingNumber = state.bookingNumber,
            reference = state.journeyReference,
            bookingNumberError = state.errorState.bookingNumberError,
            referenceError = state.errorState.journeyReferenceError,
        ),
        importTravelPassPane = ImportTravelPassState(
            travelPassNumber = state.travelPassNumber,
            reference = state.travelPassReference,
            travelPassNumberError = state.errorState.travelPassNumberError,
            referenceError = state.errorState.travelPassReferenceError,
        ),
        errorDialog = errorDialog,
    )
}

/**
 * A null exception gives a null result, so no dialog is shown. Three exception types get dedicated
 * titles and texts. Any other exception falls through to asGenericErrorDialog with the current
 * resources.
 */
@Composable
private fun ImportBookingViewModel.ErrorState.asDialogState(
    resources: Resources = LocalContext.current.resources,
) = exception?.let { exception ->
    when (exception) {
        is ImportBookingViewModel.EmptyBookingException -> {
            // An empty booking gets its own title and text, separate from the not-found cases.
            GenericErrorDialogState(
                title = stringResource(R.string.tickets_fetchTicket_emptyBookingErrorTitle),
                text = stringResource(R.string.tickets_fetchTicket_emptyBookingErrorDescription),
            )
        }
        is ImportBookingViewModel.JourneyNotFoundException -> {
            // The journey and travel pass not-found cases use different string pairs, so the
            // message names the kind of item that was searched for.
            GenericErrorDialogState(
                title = stringResource(R.string.tickets_fetchTicket_ticketNotFoundAlertTitle),
                text = stringResource(R.string.tickets_fetchTicket_ticketNotFoundAlertMessage),
            )
        }
        is ImportBookingViewModel.TravelPassNotFoundException -> {
            GenericErrorDialogState(
                title = stringResource(R.string.tickets_fetchTicket_travelPassNotFoundAlertTitle),
                text = stringResource(R.string.tickets_fetchTicket_travelPassNotFoundAlertMessage),
            )
        }
        else -> exception.asGenericErrorDialog(resources)
    }
}

@Composable
internal fun ImportOption.name() = when (this) {
    ImportOption.Journey -> stringResource(R.string.tickets_fetchTicketScreen_ticket_pickerLabel)
    ImportOption.TravelPass -> stringResource(R.string.tickets_fetchTicketScreen_travelPass_pickerLabel)
}

@SJPreview
@Composable
fun ImportBookingScreenJourneyPreview() {
    // Preview with the Journey tab selected, both options offered, empty fields, no field errors
    // and no dialog.
    SJPreview {
        ImportBookingScreen(
            state = ImportBookingScreenState(
                isLoading = false,
                selectedImportOption = ImportOption.Journey,
                importOptions = persistentListOf(ImportOption.Journey, ImportOption.TravelPass),
                importJourneyPane = ImportJourneyState("", "", null, null),
                importTravelPassPane = ImportTravelPassState("", "", null, null),
                errorDialog = null,
            ),
            onCloseClicked = {},
            onSelectImportOption = {},
            onDismissErrorDialog = {},
            onBookingNumberChanged = {},
            onReferenceChanged = {},
            onTravelPassNumberChanged = {},
            onTravelPassReferenceChanged = {},
            onImportJourney = {},
            onImportTravelPass = {},
        )
    }
}

@SJPreview
@Composable
fun ImportBookingScreenTravelPassPreview() {
    // Same as the journey preview except that TravelPass is selected, so the travel pass form is
    // shown.
    SJPreview {
        ImportBookingScreen(
            state = ImportBookingScreenState(
                isLoading = false,
                selectedImportOption = ImportOption.TravelPass,
                importOptions = persistentListOf(ImportOption.Journey, ImportOption.TravelPass),
                importJourneyPane = ImportJourneyState("", "", null, null),
                importTravelPassPane = ImportTravelPassState("", "", null, null),
                errorDialog = null,
            ),
            onCloseClicked = {},
            onSelectImportOption = {},
            onDismissErrorDialog = {},
            onBookingNumberChanged = {},
            onReferenceChanged = {},
            onTravelPassNumberChanged = {},
            onTravelPassReferenceChanged = {},
            onImportJourney = {},
            onImportTravelPass = {},
        )
    }
}

@SJPreview
@Composable
fun ImportBookingScreenNoSegmentControlPreview() {
    // Preview where importOptions holds only Journey, showing the screen with a single available
    // option.
    SJPreview {
        ImportBookingScreen(
            state = ImportBookingScreenState(
                isLoading = false,
                selectedImportOption = ImportOption.Journey,
                importOptions = persistentListOf(ImportOption.Journey),
                importJourneyPane = ImportJourneyState("", "", null, null),
                importTravelPassPane = ImportTravelPassState("", "", null, null),
                errorDialog = null,
            ),
            onCloseClicked = {},
            onSelectImportOption = {},
            onDismissErrorDialog = {},
            onBookingNumberChanged = {},
            onReferenceChanged = {},
            onTravelPassNumberChanged = {},
            onTravelPassReferenceChanged = {},
            onImportJourney = {},
            onImportTravelPass = {},
        )
    }
}
