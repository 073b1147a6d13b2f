/*
 * Shows the screen where a user sets up cancelling a ticket, built with Compose. The route reads
 * the view model's UI state, turns it into a remembered screen state, and passes that state to the
 * stateless screen together with callbacks built from the view model. A separate effect watches
 * the view model's selected ticket and hands it to the caller. The screen shows optional list
 * items, a terms row, a confirm button and at most one error dialog, which is chosen by exception
 * type. A local flag opens the terms modal. A private mapping turns each known exception into
 * dialog text.
 */
package se.sj.android.ticket.cancel.configure

import android.content.res.Resources
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.update
import se.sj.android.fagus.analytics.logging.LoggedScreen
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.purchase.common.util.cancelBookingTimeoutErrorDialogState
import se.sj.android.purchase.common.util.isBookingTimeoutError
import se.sj.android.ticket.cancel.CancellableTicket
import se.sj.android.ticket.cancel.ConfigureCancelTicketState
import se.sj.android.ticket.cancel.R
import se.sj.android.ticket.cancel.configure.ui.CancelTicketConfigureTermsModal
import se.sj.android.ticket.cancel.configure.ui.CancelTicketConfigureTermsModalState
import se.sj.android.ticket.cancel.configure.ui.rememberCancelTicketConfigureTermsModalState
import se.sj.android.ticket.cancel.configure.ui.JourneySummaryState
import se.sj.android.ticket.cancel.configure.ui.SelectPassengersState
import se.sj.android.ticket.shared.repository.TicketPassenger
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * Entry point that wires the view model to the stateless screen. The default view model comes from
 * Hilt's assisted factory with state, bookingToken and journeyId, and is used only when the caller
 * passes none. The screen is logged as "disruptioncancel_start" when the UI state reports a
 * disruption, otherwise as "cancel_start".
 */
@Composable
fun CancelTicketConfigureRoute(
    state: ConfigureCancelTicketState,
    bookingToken: String?,
    journeyId: String,
    viewModel: CancelTicketConfigureViewModel = hiltViewModel<CancelTicketConfigureViewModel,
        CancelTicketConfigureViewModel.Factory>(creationCallback = { factory ->
        factory.create(state = state, bookingToken = bookingToken, journeyId = journeyId)
    }),
    onFinishClicked: () -> Unit,
    onNavigateToHome: () -> Unit,
    onContinue: (CancellableTicket) -> Unit,
    onShowAboutTravelAssistance: () -> Unit,
) {
    // Collects the state with lifecycle awareness, so collection pauses while the lifecycle is
    // below STARTED.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Installed apart from the screen so the handoff of a selected ticket runs even while the
    // screen shows a dialog or is loading.
    OnCancelJourneyCallbackEffect(viewModel = viewModel, callback = onContinue)

    LoggedScreen(
        screenName = if (uiState.hasDisruption) "disruptioncancel_start" else "cancel_start",
    ) {
        // The screen state is remembered against the UiState instance, so only a new UiState value
        // rebuilds it.
        CancelTicketConfigureScreen(
            state = uiState.rememberCancelTicketConfigureScreenState(),
            onFinishClicked = onFinishClicked,
            onDismissDialog = CancelTicketConfigureScreenCancelTicketConfigureRouteClosure2x1(viewModel),
            onConfirmCancelTicket = CancelTicketConfigureScreenCancelTicketConfigureRouteClosure2x2(viewModel),
            onPassengerSelectedChange = CancelTicketConfigureScreenCancelTicketConfigureRouteClosure2x3(viewModel),
            onContinueWithChangedBooking = CancelTicketConfigureScreenCancelTicketConfigureRouteClosure2x4(viewModel),
            onBookingTimeout = onNavigateToHome,
            onShowAboutTravelAssistance = onShowAboutTravelAssistance,
        )
    }
}

@Composable
private fun OnCancelJourneyCallbackEffect(
    viewModel: CancelTicketConfigureViewModel,
    callback: (CancellableTicket) -> Unit,
) {
    // rememberUpdatedState lets the running effect call the newest callback without restarting
    // when the caller passes a new lambda.
    val currentCallback by rememberUpdatedState(newValue = callback)
    val selectedTicket by viewModel.selectedTicketToCancel.collectAsState()
    // The effect restarts whenever the selected ticket changes. A null value does nothing, so only
    // a non-null ticket triggers the callback.
    LaunchedEffect(key1 = selectedTicket) {
        selectedTicket?.let { ticket ->
            currentCallback(ticket)
            // Clearing the flow back to null means the same ticket is delivered only once. The
            // restart this causes sees null and exits.
            viewModel.selectedTicketToCancel.update { null }
            // Loading is switched off only after the ticket has been handed to the caller.
            viewModel.isLoading.update { false }
        }
    }
}

/**
 * Stateless screen that takes everything from its state and callbacks, which keeps it usable from
 * previews.
 */
@Composable
internal fun CancelTicketConfigureScreen(
    state: CancelTicketConfigureScreenState,
    onFinishClicked: () -> Unit,
    onDismissDialog: () -> Unit,
    onConfirmCancelTicket: () -> Unit,
    onPassengerSelectedChange: (String, Boolean) -> Unit,
    onContinueWithChangedBooking: () -> Unit,
    onShowAboutTravelAssistance: () -> Unit,
    onBookingTimeout: () -> Unit,
) {
    // The scope and the modal flag are both handed to the terms item, which is where the modal can
    // be opened.
    val scope = rememberCoroutineScope()
    // Resources are captured here because asDialogState is not composable and needs them to read
    // strings.
    val resources = LocalContext.current.resources
    // Plain remember, so the modal's open state is lost on a configuration change.
    val termsModalIsShowing = remember { mutableStateOf(false) }

    SJLazyScaffold(
        toolbar = {
            CollapsingToolbar(
                title = stringResource(id = R.string.rebookAndCancel_configurationScreen_cancel_screenTitle),
                navigationIcon = CancelTicketConfigureScreenCancelTicketConfigureScreenClosure1x1(onFinishClicked),
            )
        },
        content = {
            if (!state.isLoading) {
                // While loading, no list items are emitted and the scaffold gets isLoading.
                // Otherwise items appear in this order: travel assistance, journey summary,
                // passenger selection, terms.
                if (state.hasTravelAssistance) {
                    item(
                        content = CancelTicketConfigureScreenCancelTicketConfigureScreenClosure4x1(
                            onShowAboutTravelAssistance,
                        ),
                    )
                }
                // Present only when the UiState has both a journey and passengers, as built in
                // rememberCancelTicketConfigureScreenState.
                state.journeySummaryState?.let {
                    item(content = CancelTicketConfigureScreenCancelTicketConfigureScreenClosure4x2x1(it))
                }
                // The closure receives the whole screen state rather than the unwrapped selection
                // state.
                state.passengerSelectionState?.let {
                    item(
                        content = CancelTicketConfigureScreenCancelTicketConfigureScreenClosure4x3x1(
                            state,
                            onPassengerSelectedChange,
                        ),
                    )
                }
                // The terms item is always added once loading ends, whatever the other fields
                // hold.
                item(
                    content = CancelTicketConfigureScreenCancelTicketConfigureScreenClosure4x4(
                        scope,
                        termsModalIsShowing,
                    ),
                )
            }
        },
        cta = { paddingValues ->
            SJPrimaryActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingValues),
                onClick = onConfirmCancelTicket,
                text = stringResource(id = R.string.cancel_configureScreen_confirmAction),
            )
        },
        dialog = { paddingValues ->
            state.exception?.let { exception ->
                if (exception is BookingStatusException.AlreadyInChangedStateException) {
                    // The changed-state case is checked first and gets a two-button dialog:
                    // confirm continues with the changed booking, and cancel runs the finish
                    // callback.
                    TicketAlreadyInChangedStateErrorDialog(
                        modifier = Modifier.padding(paddingValues),
                        dialogState = exception.asDialogState(resources = resources),
                        onDismissDialog = onDismissDialog,
                        onConfirmClicked = onContinueWithChangedBooking,
                        onCancelClicked = onFinishClicked,
                    )
                } else if (exception.isBookingTimeoutError()) {
                    // For a booking timeout, dismissing first clears the dialog through
                    // onDismissDialog and then navigates home, in that order.
                    ErrorDialog(
                        modifier = Modifier.padding(paddingValues),
                        state = cancelBookingTimeoutErrorDialogState(resources),
                        onDismissRequest = { onDismissDialog(); onBookingTimeout() },
                    )
                } else {
                    // Every other exception uses a single-dismiss dialog with text from
                    // asDialogState.
                    ErrorDialog(
                        modifier = Modifier.padding(paddingValues),
                        state = exception.asDialogState(resources = resources),
                        onDismissRequest = onDismissDialog,
                    )
                }
            }
        },
        isLoading = state.isLoading,
        contentPadding = PaddingValues(bottom = activityContentPadding),
    )
    // The modal is drawn outside the scaffold. Dismissing it only resets the local flag.
    if (termsModalIsShowing.value) {
        CancelTicketConfigureTermsModal(
            state = state.termsModalState,
            onDismissRequest = { termsModalIsShowing.value = false },
        )
    }
}

/**
 * A full-width row that shows a label and a chevron and reports taps through onTermsClick.
 */
@Suppress("LongMethod")
@Composable
internal fun CancelTicketTerms(
    modifier: Modifier = Modifier,
    onTermsClick: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // clickable comes before padding, so the 16dp padding is part of the touch area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    onTermsClick()
                }
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the label take the remaining width, so long text wraps instead of
            // pushing the chevron off screen.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        end = 8.dp,
                    ),
                text = stringResource(R.string.rebookAndCancel_configurationScreen_cancel_explanationLink_label),
                style = MaterialTheme.typography.bodyLarge,
            )
            // The chevron has no content description and counts as decorative, since the label
            // already carries the meaning.
            Icon(imageVector = Icons.Default.ChevronRight, contentDescription = null)
        }
    }
}

/**
 * Error dialog with confirm and dismiss buttons. Each button first calls onDismissDialog, so the
 * dialog closes before its own action runs.
 */
@Composable
fun TicketAlreadyInChangedStateErrorDialog(
    modifier: Modifier = Modifier,
    dialogState: GenericErrorDialogState,
    onDismissDialog: () -> Unit,
    onConfirmClicked: () -> Unit,
    onCancelClicked: () -> Unit,
) {
    ErrorDialog(
        modifier = modifier,
        state = dialogState,
        onDismissRequest = onDismissDialog,
        confirmButton = {
            TextButton(onClick = { onDismissDialog(); onConfirmClicked() }) {
                Text(text = stringResource(id = R.string.tickets_ticketScreen_editJourney_journeyHasPendingChanges_errorAlertConfirm))
            }
        },
        dismissButton = {
            TextButton(onClick = { onDismissDialog(); onCancelClicked() }) {
                Text(text = stringResource(id = R.string.tickets_ticketScreen_editJourney_journeyHasPendingChanges_errorAlertDismiss))
            }
        },
    )
}

/**
 * Builds the screen state from the UiState. It is remembered against the UiState and the
 * resources. termsModalState is worked out on every composition but is not a key, so the
 * remembered state keeps whichever modal state it had when the keys last changed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CancelTicketConfigureViewModel.UiState.rememberCancelTicketConfigureScreenState(
    resources: Resources = LocalContext.current.resources,
    termsModalState: CancelTicketConfigureTermsModalState = rememberCancelTicketConfigureTermsModalState(isRefundable = isTicketRefundable, flexibility = flexibility, disruptionReason = journey?.disruption?.reason),
): CancelTicketConfigureScreenState = remember(this, resources) {
    CancelTicketConfigureScreenState(
        isLoading = isLoading,
        exception = exception,
        journeySummaryState = if (journey == null || passengers == null) {
            // The summary is null unless both journey and passengers exist. For example, with
            // passengers loaded but no journey, the summary is null while the passenger selection
            // below is still built.
            null
        } else {
            // Receives resources so its display values can be built from strings.
            JourneySummaryState(
                journey = journey,
                passengers = passengers,
                resources = resources,
            )
        },
        passengerSelectionState = passengers?.let {
            // Built whenever passengers is non-null, carrying the current selection and whether it
            // is locked.
            SelectPassengersState(passengers = passengers, selectedPassengerIds = selectedPassengerIds, passengerSelectionLocked = passengerSelectionIsLocked)
        },
        termsModalState = termsModalState,
        hasTravelAssistance = journey?.hasTravelAssistance ?: false,
    )
}

/**
 * Maps a throwable to dialog text. Known booking and selection exceptions get specific strings,
 * and anything else falls back to the generic dialog. The changed-state branch also provides the
 * text for the two-button dialog in CancelTicketConfigureScreen.
 */
private fun Throwable.asDialogState(
    resources: Resources,
): GenericErrorDialogState {
    // Branches are checked in order, so the first matching type decides the text.
    return when (this) {
        is BookingStatusException.AlreadyInChangedStateException -> GenericErrorDialogState(
            title = resources.getString(R.string.tickets_ticketScreen_editJourney_journeyHasPendingChanges_errorAlertTitle),
            text = resources.getString(R.string.tickets_ticketScreen_editJourney_journeyHasPendingChanges_errorAlertMessage),
        )
        is BookingStatusException.ConfirmedCancelledException -> GenericErrorDialogState(
            text = resources.getString(R.string.cancel_configurationScreen_bookindAlreadyCancelledError_text),
        )
        is LockedPassengerSelectionException -> GenericErrorDialogState(
            text = resources.getString(R.string.rebook_configurationScreen_lockedPassengerSelectionErrorText),
        )
        is NoPassengersSelectedException -> GenericErrorDialogState(
            title = resources.getString(R.string.cancel_configurationScreen_noPassengerSelectedError_title),
            text = resources.getString(R.string.cancel_configurationScreen_noPassengerSelectedError_text),
        )
        is PassengerHasTravelAssistanceException -> GenericErrorDialogState(
            title = resources.getString(R.string.rebookAndCancel_configurationScreen_passengerWithTravelAssistanceError_title),
            text = resources.getString(R.string.rebookAndCancel_configurationScreen_passengerWithTravelAssistanceError_text),
        )
        else -> asGenericErrorDialog(resources)
    }
}

/**
 * Preview of the loaded state with no exception, no travel assistance and one unselected
 * passenger.
 */
@Composable
private fun CancelTicketConfigureScreenPreview() = SJPreview {
    CancelTicketConfigureScreen(
        state = CancelTicketConfigureScreenState(
            isLoading = false,
            exception = null,
            journeySummaryState = journeySummaryStatePreviewValue,
            passengerSelectionState = selectPassengersStatePreviewValue,
            termsModalState = cancelTicketConfigureTermsModalStatePreviewValue,
            hasTravelAssistance = false,
        ),
        onFinishClicked = {},
        onDismissDialog = {},
        onConfirmCancelTicket = {},
        onPassengerSelectedChange = { _, _ -> },
        onContinueWithChangedBooking = {},
        onBookingTimeout = {},
        onShowAboutTravelAssistance = {},
    )
}

/** A one-passenger journey of the default previews. */
private val journeySummaryStatePreviewValue: JourneySummaryState
    /**
     * The getter is composable because it reads resources from LocalContext.
     */
    @Composable get() = JourneySummaryState(
        journey = Journey.preview(),
        passengers = listOf(TicketPassenger.preview()),
        resources = LocalContext.current.resources,
    )

/** One passenger, not yet selected, selection open. */
private val selectPassengersStatePreviewValue = SelectPassengersState(
    passengers = listOf(TicketPassenger.preview()),
    selectedPassengerIds = emptySet(),
    passengerSelectionLocked = false,
)

/** The refundable terms, sheet hidden. */
private val cancelTicketConfigureTermsModalStatePreviewValue: CancelTicketConfigureTermsModalState
    /**
     * Built by mockedState with isVisible false, so the sheet starts hidden.
     */
    @Composable get() = CancelTicketConfigureTermsModalState.mockedState(isVisible = false)
