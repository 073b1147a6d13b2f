/*
 * Connects the timetable view model to the timetable screen and runs the screen's side effects. UI
 * state is collected with lifecycle awareness and passed on, together with view-model callbacks,
 * to TimetableScreen, which shares one bottom-sheet scaffold state with the effects. That sheet
 * state drives screen logging, which is only on while the calendar is not expanded, and calendar
 * logging by journey direction. A one-shot flag on the view model can open the calendar once. A
 * selected-departure id from the view model is handed to the navigation callback with the applied
 * filters, then cleared.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.timetable

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.update
import se.sj.android.fagus.analytics.logging.LogBottomSheetExpandedEffect
import se.sj.android.fagus.analytics.logging.LoggedScreen
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.purchase.timetable.TimetableViewModel.UiState
import se.sj.android.purchase.timetable.filter.asAppliedFilters
import se.sj.android.purchase.timetable.filter.TimetableFilters
import se.sj.android.ui.compose.components.bottom_sheet.calendar.isExpanded

@Composable
public fun TimetableRoute(
    viewModel: TimetableViewModel,
    onNavigateUp: () -> Unit,
    onDepartureSelected: (String, TimetableFilters) -> Unit,
    onPickViaStationFilter: () -> Unit,
) {
    // Each new UiState recomposes this route, and collection pauses when the lifecycle drops below
    // STARTED.
    val uiState: UiState by viewModel.uiState.collectAsStateWithLifecycle()

    val bottomSheetScaffoldState: BottomSheetScaffoldState = rememberBottomSheetScaffoldState()
    val isCalendarExpanded: Boolean = bottomSheetScaffoldState.bottomSheetState.isExpanded

    // The same negated flag is used for both shouldLog and key, so LoggedScreen receives a new key
    // each time the calendar opens or closes.
    LoggedScreen(
        screenName = uiState.getScreenName(),
        shouldLog = isCalendarExpanded.not(),
        key = isCalendarExpanded.not(),
    ) {
        TimetableScreen(
            timetableState = rememberTimetableState(uiState = uiState),
            bottomSheetScaffoldState = bottomSheetScaffoldState,
            onNavigateUp = onNavigateUp,
            onSearchClicked = uiState.onSelectDeparture,
            onDateSelected = viewModel::onDateSelected,
            onFetchPrice = viewModel::fetchPrice,
            onSelectPriceType = viewModel::updateSelectedPriceType,
            onDismissCongestionErrorDialog = viewModel::onDismissErrorDialog,
            onTimetableViewTypeSelectionChanged = viewModel::setTimetableViewType,
            onSelectPreferredComfort = viewModel::onPreferredComfortChanged,
            onApplyFilter = uiState.onApplyFilter,
            onClearFilter = uiState.onClearFilters,
            onAddViaStationFilterClicked = onPickViaStationFilter,
            onRetry = uiState.retry,
        )
    }

    LogTimetableCalendarEffect(
        isExpanded = bottomSheetScaffoldState.bottomSheetState.isExpanded,
        direction = uiState.direction,
    )

    ExpandCalendarEffect(viewModel = viewModel, bottomSheetState = bottomSheetScaffoldState.bottomSheetState)

    OnDepartureSelectedEffect(
        viewModel = viewModel,
        uiState = uiState,
        onDepartureSelected = onDepartureSelected,
    )
}

@Composable
private fun ExpandCalendarEffect(viewModel: TimetableViewModel, bottomSheetState: SheetState) {
    // Keyed on the view model, so this runs once per view-model instance while in composition. The
    // flag is cleared before the suspending expand(), so a cancelled or relaunched effect will not
    // open the sheet again.
    LaunchedEffect(viewModel) {
        if (viewModel.shouldExpandCalendar) {
            viewModel.shouldExpandCalendar = false
            bottomSheetState.expand()
        }
    }
}

@Composable
private fun LogTimetableCalendarEffect(
    isExpanded: Boolean,
    direction: SearchJourneyDirection,
) {
    // Every direction other than OUTBOUND is logged as the return calendar.
    val screenName = if (direction == SearchJourneyDirection.OUTBOUND) {
        "book_outward_calendar"
    } else {
        "book_return_calendar"
    }
    LogBottomSheetExpandedEffect(screenName = screenName, isExpanded = isExpanded)
}

/**
 * For example, a null currentDepartureId with a non-OUTBOUND direction gives
 * "book_return_timetable", and a non-null id with OUTBOUND gives "book_outward_edit".
 */
private fun UiState.getScreenName(): String {
    return if (currentDepartureId == null) {
        if (direction == SearchJourneyDirection.OUTBOUND) {
            "book_outward_timetable"
        } else {
            "book_return_timetable"
        }
    } else {
        if (direction == SearchJourneyDirection.OUTBOUND) {
            "book_outward_edit"
        } else {
            "book_return_edit"
        }
    }
}

@Composable
public fun OnDepartureSelectedEffect(
    viewModel: TimetableViewModel,
    uiState: UiState,
    onDepartureSelected: (String, TimetableFilters) -> Unit,
) {
    // Make sure that LaunchedEffect below does not restart every time onDepartureSelected changes instance
    val currentOnDepartureSelected: (String, TimetableFilters) -> Unit by rememberUpdatedState(onDepartureSelected)

    val selectedDeparture: String? by viewModel.selectedDepartureCallback.collectAsStateWithLifecycle()
    // Restarts whenever the emitted id changes. The filters come from the uiState captured when
    // the effect launched, because uiState is not a key.
    LaunchedEffect(selectedDeparture) {
        selectedDeparture?.let {
            currentOnDepartureSelected(it, uiState.mutableFilters.asAppliedFilters())
            // Resetting to null means a later emission of the same id counts as a change and fires
            // the callback again.
            viewModel.selectedDepartureCallback.update { null }
        }
    }
}
