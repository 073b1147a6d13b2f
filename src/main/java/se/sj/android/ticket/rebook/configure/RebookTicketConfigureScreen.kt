/*
 * Compose UI for configuring a ticket rebooking. The route collects the view model's UI state,
 * turns it into a RebookTicketConfigureScreenState, and renders a scaffold with a toolbar, a
 * call-to-action button, an error dialog and a lazy list of cards. A separate effect watches the
 * view model's searchResponse and selectedTicket flows. Once both hold values it hands them to
 * onSearch, then clears both flows and the loading flag. Errors are turned into dialogs by
 * asDialogState, with special handling for booking timeouts and for tickets already in a changed
 * state. Whether the terms modal is visible is local state held by the screen.
 */
package se.sj.android.ticket.rebook.configure

import android.content.res.Resources
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.update
import se.sj.android.fagus.analytics.logging.LoggedScreen
import se.sj.android.fagus.common.date.fullDayMonth
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.fagus.model.shared.Flexibility
import se.sj.android.fagus.model.shared.JourneyChangeDepartureForFreeRule
import se.sj.android.fagus.model.shared.JourneyChangeDepartureForFreeRuleType
import se.sj.android.purchase.common.util.isBookingTimeoutError
import se.sj.android.purchase.common.util.rebookBookingTimeoutErrorDialogState
import se.sj.android.ticket.rebook.R
import se.sj.android.ticket.rebook.RebookableTicket
import se.sj.android.ticket.rebook.ValidateRebookSearchResponse
import se.sj.android.ticket.rebook.configure.ui.RebookTicketConfigureTermsModal
import se.sj.android.ticket.rebook.configure.ui.RebookTicketConfigureTermsModalState
import se.sj.android.ticket.rebook.configure.ui.SelectPassengersState
import se.sj.android.ticket.rebook.configure.ui.rememberRebookTicketConfigureTermsModalState
import se.sj.android.ticket.rebook.configure.ui.TicketHeaderState
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.card.InfoCard
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * Connects the view model to the stateless screen. The logged screen name follows
 * state.hasDisruption, so a disrupted journey is logged as "disruptionrebook_start" and any other
 * journey as "rebook_start". The view model is passed into each of the four closure classes that
 * supply the screen's callbacks.
 */
@Composable
fun RebookTicketConfigureRoute(
    viewModel: RebookTicketConfigureViewModel,
    onFinish: () -> Unit,
    onNavigateToHome: () -> Unit,
    onSearch: (RebookableTicket, ValidateRebookSearchResponse) -> Unit,
    onShowAboutTravelAssistance: () -> Unit,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes when it returns.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Navigation to the search result is driven by the view model's flows through this effect, not
    // directly by the button click.
    OnSearchJourneyCallbackEffect(viewModel, onSearch)

    LoggedScreen(screenName = if (state.hasDisruption) "disruptionrebook_start" else "rebook_start") {
        RebookTicketConfigureScreen(
            state = rememberRebookTicketConfigureState(state),
            onCloseAction = onFinish,
            onBookingTimeout = onNavigateToHome,
            onSearch = RebookTicketConfigureScreenRebookTicketConfigureRouteClosure1x1(viewModel),
            onDismissErrorDialog = RebookTicketConfigureScreenRebookTicketConfigureRouteClosure1x2(viewModel),
            onSelectPassenger = RebookTicketConfigureScreenRebookTicketConfigureRouteClosure1x3(viewModel),
            onContinueWithChangedBooking = RebookTicketConfigureScreenRebookTicketConfigureRouteClosure1x4(viewModel),
            onShowAboutTravelAssistance = onShowAboutTravelAssistance,
        )
    }
}

/**
 * Acts as a one-shot bridge from view model flows to navigation. It fires the callback once for
 * each pair of non-null ticket and response.
 */
@Composable
private fun OnSearchJourneyCallbackEffect(
    model: RebookTicketConfigureViewModel,
    onSearch: (RebookableTicket, ValidateRebookSearchResponse) -> Unit,
) {
    // rememberUpdatedState lets the running effect call the latest onSearch lambda without
    // restarting when the caller passes a new lambda on recomposition.
    val currentOnSearch by rememberUpdatedState(onSearch)
    // Both flows are read here and later written with update, so they are MutableStateFlow
    // instances that serve as pending-request slots.
    val searchResponse by model.searchResponse.collectAsState()
    val selectedTicket by model.selectedTicket.collectAsState()

    // The effect is keyed on both values, so it restarts whenever either one changes. If only one
    // value has arrived, the block returns early and waits. Clearing both slots afterwards changes
    // the keys to null, which relaunches the effect. That run exits at the first guard, so
    // onSearch is not called twice for the same pair.
    LaunchedEffect(
        key1 = searchResponse,
        key2 = selectedTicket,
        block = {
            // Forward the search once both ticket and response are present, then reset the pending state
            val ticket = selectedTicket ?: return@LaunchedEffect
            val response = searchResponse ?: return@LaunchedEffect

            currentOnSearch(ticket, response)

            model.selectedTicket.update { null }
            model.searchResponse.update { null }
            model.isLoading.update { false }
        },
    )
}

/**
 * Stateless screen: every user action is sent out through a callback. The only state it owns is
 * whether the terms modal is showing.
 */
@Composable
internal fun RebookTicketConfigureScreen(
    state: RebookTicketConfigureScreenState,
    onCloseAction: () -> Unit,
    onBookingTimeout: () -> Unit,
    onSearch: () -> Unit,
    onDismissErrorDialog: () -> Unit,
    onSelectPassenger: (String, Boolean) -> Unit,
    onContinueWithChangedBooking: () -> Unit,
    onShowAboutTravelAssistance: () -> Unit,
) {
    // Resources are captured here because the dialog-state builders take Resources rather than
    // reading from a composable context.
    val resources = LocalContext.current.resources
    // This uses plain remember, so the modal starts hidden again whenever this composition is
    // recreated.
    val termsModalIsShowing = remember { mutableStateOf(false) }

    SJLazyScaffold(
        contentPadding = PaddingValues(bottom = activityContentPadding),
        toolbar = {
            CollapsingToolbar(
                title = stringResource(
                    if (state.cannotRebook) {
                        // cannotRebook is set whenever state.exception is non-null, so any pending
                        // error swaps in this title.
                        R.string.tickets_fetchTicket_ticketNotFoundAlertTitle
                    } else {
                        R.string.rebookAndCancel_configurationScreen_rebook_screenTitle
                    },
                ),
                navigationIcon = RebookTicketConfigureScreenRebookTicketConfigureScreenClosure1x1(onCloseAction),
            )
        },
        cta = {
            SJPrimaryActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(it),
                text = stringResource(
                    if (state.cannotRebook) {
                        // Only the label depends on cannotRebook; onClick is onSearch in both
                        // cases.
                        R.string.rebook_configurationScreen_travellerState_cannotRebookLabel
                    } else {
                        R.string.rebook_configureScreen_confirmTravellersAction
                    },
                ),
                onClick = onSearch,
            )
        },
        isLoading = state.isLoading,
        dialog = { paddingValues ->
            val exception = state.exception
            if (exception != null) {
                // The order of checks matters. The timeout check comes first, then
                // AlreadyInChangedStateException, and everything else goes to the generic dialog.
                // On dismiss, the error is cleared before onBookingTimeout leaves for home.
                if (exception.isBookingTimeoutError()) {
                    ErrorDialog(
                        modifier = Modifier.padding(paddingValues),
                        state = rebookBookingTimeoutErrorDialogState(resources),
                        onDismissRequest = {
                            onDismissErrorDialog()
                            onBookingTimeout()
                        },
                    )
                } else if (exception is AlreadyInChangedStateException) {
                    // This is a two-button variant. Its title and message come from the
                    // AlreadyInChangedStateException branch of asDialogState.
                    TicketAlreadyInChangedStateErrorDialog(
                        modifier = Modifier.padding(paddingValues),
                        state = exception.asDialogState(resources),
                        onDismissDialog = onDismissErrorDialog,
                        onConfirmClicked = onContinueWithChangedBooking,
                        onCancelClicked = onCloseAction,
                    )
                } else {
                    // Every other exception gets a single-action dialog whose text is chosen by
                    // asDialogState.
                    ErrorDialog(
                        modifier = Modifier.padding(paddingValues),
                        state = exception.asDialogState(resources),
                        onDismissRequest = onDismissErrorDialog,
                    )
                }
            }
        },
    ) {
        // While loading, no list items are added; the scaffold's isLoading flag governs that
        // phase.
        if (state.isLoading) return@SJLazyScaffold

        // Items appear in this fixed order: travel assistance, ticket header, free-change info,
        // passenger selection, terms link.
        if (state.hasTravelAssistance) {
            item(content = RebookTicketConfigureScreenRebookTicketConfigureScreenClosure4x1(onShowAboutTravelAssistance))
        }
        // A header state exists only when the mapping had both a journey and passengers.
        state.ticketHeaderState?.let { ticketHeaderState ->
            item(content = RebookTicketConfigureScreenRebookTicketConfigureScreenClosure4x2x1(ticketHeaderState))
        }
        // The whole screen state is passed to the closure, which is where the free-change rule is
        // read.
        if (state.shouldShowChangeDepartureForFreeBlackPrioInfo) {
            item(content = RebookTicketConfigureScreenRebookTicketConfigureScreenClosure4x3(state))
        }
        // The passenger list comes already sorted with cancelled passengers last, and selection
        // changes go out through onSelectPassenger.
        state.selectPassengersState?.let { selectPassengersState ->
            item(
                content = RebookTicketConfigureScreenRebookTicketConfigureScreenClosure4x4x1(
                    selectPassengersState,
                    onSelectPassenger,
                ),
            )
        }
        if (state.shouldShowRebookTermsAndConditions) {
            // The mutable flag itself is passed in, which lets the list item open the modal drawn
            // below.
            item(content = RebookTicketConfigureScreenRebookTicketConfigureScreenClosure4x5(termsModalIsShowing))
        }
    }

    // The modal is drawn outside the scaffold and only while the flag is true. Dismissing it
    // resets the flag.
    if (termsModalIsShowing.value) {
        RebookTicketConfigureTermsModal(
            state = state.termsModalState,
            onDismissRequest = { termsModalIsShowing.value = false },
        )
    }
}

/**
 * Each button clears the error through onDismissDialog before running its own action. Confirm
 * leads to onConfirmClicked and cancel to onCancelClicked, which the screen wires to continuing
 * with the changed booking and to closing.
 */
@Composable
private fun TicketAlreadyInChangedStateErrorDialog(
    modifier: Modifier = Modifier,
    state: GenericErrorDialogState,
    onDismissDialog: () -> Unit,
    onConfirmClicked: () -> Unit,
    onCancelClicked: () -> Unit,
) {
    ErrorDialog(
        modifier = modifier,
        state = state,
        onDismissRequest = onDismissDialog,
        confirmButton = {
            TextButton(
                onClick = {
                    onDismissDialog()
                    onConfirmClicked()
                },
                content = {
                    Text(
                        text = stringResource(
                            id = R.string.tickets_ticketScreen_editJourney_journeyHasPendingChanges_errorAlertRefreshButtonTitle,
                        ),
                    )
                },
            )
        },
        dismissButton = {
            TextButton(
                onClick = {
                    onDismissDialog()
                    onCancelClicked()
                },
                content = {
                    Text(
                        text = stringResource(
                            id = R.string.tickets_ticketScreen_editJourney_journeyHasPendingChanges_errorAlertCloseButtonTitle,
                        ),
                    )
                },
            )
        },
    )
}

/**
 * Maps the view model's UiState to screen state. The remember block is keyed on state and
 * resources, so it is rebuilt only when one of them changes. termsState is a default argument
 * built by its own remember function and is not one of the keys. isRefundable is true only for
 * FullFlex; with a null journey it is false and flexibility is null.
 */
@Composable
private fun rememberRebookTicketConfigureState(
    state: RebookTicketConfigureViewModel.UiState,
    resources: Resources = LocalContext.current.resources,
    termsState: RebookTicketConfigureTermsModalState = rememberRebookTicketConfigureTermsModalState(
        disruptionReason = state.disruption?.reason,
        isRefundable = state.journey?.flexibility == Flexibility.FullFlex,
        flexibility = state.journey?.flexibility,
    ),
) = remember(key1 = state, key2 = resources) {
    // cannotRebook is simply exception != null. hasTravelAssistance is false when there is no
    // journey. canPassengersChangeDepartureForFree is true if at least one passenger qualifies,
    // and false for a null or empty list.
    RebookTicketConfigureScreenState(
        isLoading = state.isLoading,
        exception = state.exception,
        ticketHeaderState = if (state.journey != null && state.passengers != null) {
            // Passing both smart-cast values means the header never has to handle a missing
            // journey or passenger list.
            TicketHeaderState(
                journey = state.journey,
                passengers = state.passengers,
                resources = resources,
            )
        } else {
            null
        },
        selectPassengersState = state.passengers?.let {
            // Sorting is by isConfirmedCancelled, where false sorts before true, then by fullName.
            // For example, cancelled Björn plus active Carl and Anna becomes Anna, Carl, Björn.
            SelectPassengersState(
                passengers = it.sortedWith(
                    comparator = compareBy(
                        { passenger -> passenger.status.isConfirmedCancelled },
                        { passenger -> passenger.fullName },
                    ),
                ),
                selectedPassengerIds = state.selectedPassengerIds,
                passengerSelectionLocked = state.passengerSelectionLocked,
                allowAllPassengersToChangeDeparture = state.allowAllPassengersToChangeDepartureOverride,
            )
        },
        termsModalState = termsState,
        cannotRebook = state.exception != null,
        flexibility = state.journey?.flexibility,
        disruption = state.disruption,
        hasTravelAssistance = state.journey?.hasTravelAssistance ?: false,
        passengerSelectionLocked = state.passengerSelectionLocked,
        changeDepartureForFreeRule = state.changeDepartureForFreeRule,
        canPassengersChangeDepartureForFree = state.passengers?.any { it.canChangeDepartureForFree } ?: false,
    )
}

/**
 * Renders the screen inside SJPreview with fixed state, an empty passenger list and no-op
 * callbacks.
 */
@Composable
private fun RebookTicketConfigureContentPreview() {
    SJPreview {
        RebookTicketConfigureScreen(
            state = RebookTicketConfigureScreenState(
                isLoading = false,
                exception = null,
                ticketHeaderState = null,
                selectPassengersState = SelectPassengersState(
                    passengers = emptyList(),
                    selectedPassengerIds = setOf("1"),
                    passengerSelectionLocked = false,
                    allowAllPassengersToChangeDeparture = false,
                ),
                termsModalState = RebookTicketConfigureTermsModalState.mockedState(),
                cannotRebook = false,
                flexibility = Flexibility.FullFlex,
                disruption = null,
                hasTravelAssistance = false,
                passengerSelectionLocked = false,
                changeDepartureForFreeRule = null,
                canPassengersChangeDepartureForFree = false,
            ),
            onCloseAction = {},
            onBookingTimeout = {},
            onSearch = {},
            onDismissErrorDialog = {},
            onSelectPassenger = { _, _ -> },
            onContinueWithChangedBooking = {},
            onShowAboutTravelAssistance = {},
        )
    }
}

/**
 * Shows an info card only for the two black-priority rule types. A null rule or any other type
 * gives null text, and nothing is drawn. The date shown is the second element of validityPeriod,
 * formatted with fullDayMonth.
 */
@Composable
fun ChangeDepartureForBlackPrioInfoCard(
    modifier: Modifier = Modifier,
    rule: JourneyChangeDepartureForFreeRule?,
) {
    val informationText = when (rule?.rule) {
        // Reaching either branch means rule?.rule matched a constant, so rule is non-null here.
        JourneyChangeDepartureForFreeRuleType.SjBlackPrioChangeDepartureFromNoFlex -> {
            stringResource(
                id = R.string.rebook_common_changeDepartureForBlackPrio_noFlex_format,
                formatArgs = arrayOf(
                    rule.validityPeriod.second.fullDayMonth,
                ),
            )
        }
        JourneyChangeDepartureForFreeRuleType.SjBlackPrioChangeDepartureFromSemiFlex -> {
            stringResource(
                id = R.string.rebook_common_changeDepartureForBlackPrio_semiFlex_format,
                formatArgs = arrayOf(
                    rule.validityPeriod.second.fullDayMonth,
                ),
            )
        }
        else -> null
    }

    // also only runs for non-null text, so unmatched rules leave no empty card behind.
    informationText?.also {
        InfoCard(
            modifier = modifier,
            content = {
                Text(text = it)
            },
        )
    }
}

/**
 * Maps a throwable to dialog contents by type. LockedPassengerSelectionException gets message text
 * with no title. The three other named types get both a title and a message. Anything else falls
 * back to asGenericErrorDialog.
 */
private fun Throwable.asDialogState(resources: Resources): GenericErrorDialogState = when (this) {
    is AlreadyInChangedStateException -> GenericErrorDialogState(
        title = resources.getString(R.string.tickets_ticketScreen_editJourney_journeyHasPendingChanges_errorAlertTitle),
        text = resources.getString(R.string.tickets_ticketScreen_editJourney_journeyHasPendingChanges_errorAlertMessage),
    )
    is LockedPassengerSelectionException -> GenericErrorDialogState(
        text = resources.getString(R.string.rebook_configurationScreen_lockedPassengerSelectionErrorText),
    )

    is NoPassengersSelectedException -> GenericErrorDialogState(
        title = resources.getString(R.string.rebook_configurationScreen_noPassengerSelectedError_title),
        text = resources.getString(R.string.rebook_configurationScreen_noPassengerSelectedError_text),
    )

    is PassengerHasTravelAssistanceException -> GenericErrorDialogState(
        title = resources.getString(R.string.rebookAndCancel_configurationScreen_passengerWithTravelAssistanceError_title),
        text = resources.getString(R.string.rebookAndCancel_configurationScreen_passengerWithTravelAssistanceError_text),
    )

    else -> asGenericErrorDialog(resources)
}
