/*
 * Connects the rebooking view model to the shared timetable screen from the purchase flow.
 * TimetableRoute collects the view model's UI state with lifecycle awareness, turns it into a
 * TimetableScreenState through rememberTimetableState, and passes the screen's user events back to
 * view model methods. A separate effect watches the view model's selected-departure flow. It hands
 * a non-null id to the navigation callback once, then resets the flow to null so the same
 * selection is not delivered again.
 */
package se.sj.android.ticket.rebook.timetable

import android.content.res.Resources
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.update
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.purchase.timetable.R
import se.sj.android.purchase.timetable.TimetableScreen
import se.sj.android.purchase.timetable.TimetableScreenState
import se.sj.android.purchase.timetable.asDepartureState
import se.sj.android.purchase.timetable.PrioSwitchState
import se.sj.android.purchase.timetable.ui.TimetableDepartureState
import se.sj.android.purchase.timetable.ui.calendar.PickDateBarState
import se.sj.android.ui.compose.components.bottom_sheet.calendar.CalendarState
import se.sj.android.ui.compose.components.bottom_sheet.calendar.rememberCalendarState

@Composable
internal fun TimetableRoute(
    viewModel: RebookTimetableViewModel,
    onNavigateUp: () -> Unit,
    onDepartureSelected: (String) -> Unit,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The scaffold state is remembered here, so it keeps its value across recompositions and is
    // passed to TimetableScreen.
    val bottomSheetState = rememberBottomSheetScaffoldState()
    TimetableScreen(
        screenState = rememberTimetableState(uiState),
        onNavigateUp = onNavigateUp,
        onDepartureClicked = viewModel::onSelectDeparture,
        onMonthSelected = viewModel::onDateSelected,
        loadPrices = viewModel::fetchPrice,
        showRecaptchaChallenge = {},
        resetException = viewModel::resetException,
        toggleViewType = viewModel::toggleTimetableViewType,
        scaffoldState = bottomSheetState,
        onSearchButtonPressed = viewModel::onPreferredComfortChanged,
    )
    // Runs in the same composition as the screen, so the navigation callback can fire while this
    // route is shown.
    OnDepartureSelectedCallbackEffect(viewModel, onDepartureSelected)
}

@Composable
internal fun OnDepartureSelectedCallbackEffect(
    viewModel: RebookTimetableViewModel,
    onDepartureSelected: (String) -> Unit,
) {
    // rememberUpdatedState lets the running effect call the latest callback without restarting
    // when the caller passes a new lambda.
    val currentOnDepartureSelected: (String) -> Unit by rememberUpdatedState(onDepartureSelected)
    val selectedDeparture by viewModel.selectedDepartureCallback.collectAsStateWithLifecycle()
    // The effect is keyed on the selected value, so each new id restarts it. Clearing the value to
    // null also restarts it, but the null check below then returns early.
    LaunchedEffect(selectedDeparture) {
        val localSelectedDeparture = selectedDeparture ?: return@LaunchedEffect
        currentOnDepartureSelected(localSelectedDeparture)
        // Resetting to null consumes the event. Without it the stale id would stay in the flow and
        // be delivered again whenever the effect restarts with it.
        viewModel.selectedDepartureCallback.update { null }
    }
}

/**
 * Defaults for lazyListState and calendarState are remembered outside the remember block below.
 * Scroll position and calendar state therefore persist when the UI state changes and the screen
 * model is rebuilt.
 */
@Composable
private fun rememberTimetableState(
    state: RebookTimetableViewModel.UiState,
    lazyListState: LazyListState = rememberLazyListState(),
    calendarState: CalendarState =
        rememberCalendarState(state.selectedDate, state.calendarState.enabledDateRange),
    resources: Resources = LocalContext.current.resources,
): TimetableScreenState {
    // Recomputed only when the state object or resources change. A new UiState instance rebuilds
    // every departure entry.
    return remember(state, resources) {
        val departures: List<TimetableDepartureState> =
            state.departures.map {
                // Each element is a pair whose first item carries the departure id, unavailable
                // reasons and night-train flag. The entry is marked selected when that id equals
                // currentDepartureId.
                it.asDepartureState(
                    priceType = state.selectedPriceType,
                    isSelected = state.currentDepartureId == it.first.id,
                    departureExpired = state.currentDepartureId == it.first.id,
                    unavailableReasons = it.first.unavailableReasons,
                    preferredComfort = state.preferredComfort,
                    nightTrain = it.first.isNightTrain,
                )
            }
        // The empty view appears only after loading ends with no departures, so a pending load
        // shows as loading rather than empty.
        TimetableScreenState(
            loading = state.isLoading,
            showAsEmpty = state.departures.isEmpty() && !state.isLoading,
            errorDialog = state.exception?.asGenericErrorDialog(resources),
            lazyListState = lazyListState,
            screenTitle =
                when (state.direction) {
                    // OUTBOUND uses the outbound title and INBOUND the return title. The chosen
                    // string id is then resolved to text through resources.
                    SearchJourneyDirection.OUTBOUND -> R.string.purchase_timetableScreen_outboundTitle
                    SearchJourneyDirection.INBOUND -> R.string.purchase_selectDepartureScreen_returntitle
                }.let(resources::getString),
            direction = state.direction,
            calendarState = calendarState,
            dateBarState = PickDateBarState(state.selectedDate, state.calendarState.enabledDateRange),
            departures = departures,
            priceTypeState = PrioSwitchState(false, state.selectedPriceType, null),
            route = Route(state.origin, state.destination),
            timetableViewType = state.timetableViewType,
            transitionInformationBanner = state.transitionInformationBanner,
            preferredComfort = state.preferredComfort,
            isRebooking = state.isDisruptionRebook,
            // Index of the current journey among the departures, or -1 if it is not listed
            currentDepartureId = departures.indexOfFirst { it.isCurrentJourney },
        )
    }
}
