/*
 * Connects the rebooking timetable view model to the shared timetable screen. RebookTimetableRoute
 * collects the view model's UI state, turns it into a TimetableScreenState through
 * rememberTimetableState, and sends user actions either to view-model methods or to callbacks
 * carried on the state. Analytics names come from three facts: the journey direction, whether a
 * disruption validity is present and whether a current departure exists. The calendar and the
 * timetable are logged depending on whether the bottom sheet is expanded. A departure chosen in
 * the view model comes back through a nullable state flow that OnDepartureSelectedCallbackEffect
 * consumes once and then clears.
 */
package se.sj.android.ticket.rebook.timetable

import android.content.res.Resources
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.update
import se.sj.android.fagus.analytics.logging.LogBottomSheetExpandedEffect
import se.sj.android.fagus.analytics.logging.LoggedScreen
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.purchase.timetable.PrioSwitchState
import se.sj.android.purchase.timetable.R
import se.sj.android.purchase.timetable.TimetableScreen
import se.sj.android.purchase.timetable.TimetableScreenState
import se.sj.android.purchase.timetable.asDepartureState
import se.sj.android.purchase.timetable.ui.calendar.PickDateBarState
import se.sj.android.ui.compose.components.bottom_sheet.calendar.CalendarState
import se.sj.android.ui.compose.components.bottom_sheet.calendar.isExpanded
import se.sj.android.ui.compose.components.bottom_sheet.calendar.rememberCalendarState

@Composable
public fun RebookTimetableRoute(
  viewModel: RebookTimetableViewModel,
  onNavigateUp: () -> Unit,
  onDepartureSelected: (departureDettailsId: String) -> Unit,
  onPickViaStationFilter: () -> Unit,
) {
  // Collection is lifecycle-aware, so the state is not collected while the screen is below the
  // started state.
  val uiState by viewModel.uiState.collectAsStateWithLifecycle()
  // The same scaffold state feeds both logging calls and TimetableScreen, so the logs follow the
  // sheet the user actually sees.
  val scaffoldState: BottomSheetScaffoldState = rememberBottomSheetScaffoldState()

  // The calendar name is derived only from direction and disruption mode; whether a current
  // departure exists plays no part here.
  LogTimeTableCalendarAndScreenEffect(
    isExpanded = scaffoldState.bottomSheetState.isExpanded,
    isOutbound = uiState.isOutbound,
    isDisruptionRebook = uiState.isDisruptionRebook,
  )

  // The timetable is logged only while the bottom sheet is collapsed, while the effect above
  // receives the same expanded flag for the calendar.
  LoggedScreen(
    screenName = uiState.getScreenName(),
    shouldLog = !scaffoldState.bottomSheetState.isExpanded,
  ) {
    // Search, filter and retry callbacks are read from the current UiState rather than from the
    // view model, so each emitted state can supply its own handlers.
    TimetableScreen(
      timetableState = uiState.rememberTimetableState(),
      onNavigateUp = onNavigateUp,
      onDateSelected = viewModel::onDateSelected,
      onSearchClicked = uiState.onSelectDeparture,
      onFetchPrice = viewModel::fetchPrice,
      onSelectPriceType = { /* Not supported*/ },
      onDismissCongestionErrorDialog = RebookTimetableRouteRebookTimetableRouteClosure1x4(viewModel),
      onTimetableViewTypeSelectionChanged = RebookTimetableRouteRebookTimetableRouteClosure1x5(viewModel),
      bottomSheetScaffoldState = scaffoldState,
      onSelectPreferredComfort = RebookTimetableRouteRebookTimetableRouteClosure1x6(viewModel),
      onApplyFilter = uiState.onApplyFilter,
      onClearFilter = uiState.onClearFilters,
      onAddViaStationFilterClicked = onPickViaStationFilter,
      onRetry = uiState.retry
    )
  }

  // Runs beside the screen so that a departure chosen in the view model reaches navigation.
  OnDepartureSelectedCallbackEffect(viewModel, onDepartureSelected)
}

@Composable
private fun LogTimeTableCalendarAndScreenEffect(
  isExpanded: Boolean,
  isOutbound: Boolean,
  isDisruptionRebook: Boolean
) {
  // For example, an inbound journey with a disruption validity gives
  // "disruptionrebook_return_calendar"; the else branch covers only inbound journeys without
  // disruption.
  val screenName = when {
    isOutbound && isDisruptionRebook -> "disruptionrebook_outward_calendar"
    isOutbound && !isDisruptionRebook -> "rebook_outward_calendar"
    !isOutbound && isDisruptionRebook -> "disruptionrebook_return_calendar"
    else -> "rebook_return_calendar"
  }
  LogBottomSheetExpandedEffect(screenName, isExpanded)
}

/**
 * A non-null currentDepartureId selects a "timetable" name and a null one selects an "edit" name.
 * For example, inbound without disruption and with an id set gives "rebook_return_timetable".
 */
private fun RebookTimetableViewModel.UiState.getScreenName(): String {
  return when {
    isOutbound && isDisruptionRebook && currentDepartureId != null -> "disruptionrebook_outward_timetable"
    isOutbound && !isDisruptionRebook && currentDepartureId != null -> "rebook_outward_timetable"
    isOutbound && isDisruptionRebook && currentDepartureId == null -> "disruptionrrebook_outward_edit"
    isOutbound && !isDisruptionRebook && currentDepartureId == null -> "rebook_outward_edit"
    !isOutbound && isDisruptionRebook && currentDepartureId != null -> "disruptionrebook_return_timetable"
    !isOutbound && !isDisruptionRebook && currentDepartureId != null -> "rebook_return_timetable"
    !isOutbound && isDisruptionRebook && currentDepartureId == null -> "disruptionrrebook_return_edit"
    else -> "rebook_return_edit"
  }
}

/**
 * Only OUTBOUND counts as outbound; every other direction is logged and titled as a return.
 */
private val RebookTimetableViewModel.UiState.isOutbound
  get() = direction == SearchJourneyDirection.OUTBOUND

/**
 * Disruption mode depends only on the validity being non-null, even when its bounds are null.
 */
private val RebookTimetableViewModel.UiState.isDisruptionRebook
  get() = disruptionRebookValidity != null

@Composable
internal fun OnDepartureSelectedCallbackEffect(
  viewModel: RebookTimetableViewModel,
  onDepartureSelected: (departureDetailsId: String) -> Unit
) {
  // Keeps a reference to the latest onDepartureSelected lambda, so the LaunchedEffect
  // always invokes the current implementation even if the lambda changes while it runs.
  val currentOnDepartureSelected by rememberUpdatedState(onDepartureSelected)
  // The view model publishes a chosen departure id here and keeps null while nothing is pending.
  val selectedDepartureCallback by viewModel.selectedDepartureCallback.collectAsStateWithLifecycle()
  // Keying on the value restarts the effect each time a new id is published or the value is reset.
  LaunchedEffect(key1 = selectedDepartureCallback) {
    // We need to null-check the selectedDepartureCallback value
    // in order to not trigger the callback every time selectedDepartureCallback changes,
    // e.g. when it is reset to null below
    val selectedDeparture = selectedDepartureCallback
    if (selectedDeparture != null) {
      currentOnDepartureSelected(selectedDeparture)
      // Resetting to null lets a later pick of the same id arrive as a new value, because a state
      // flow drops values equal to the current one.
      viewModel.selectedDepartureCallback.update { null }
    }
  }
}


/**
 * The default arguments are remembered at the call site, so list scroll and calendar state survive
 * the rebuilds below.
 */
@Composable
private fun RebookTimetableViewModel.UiState.rememberTimetableState(
  lazyListState: LazyListState = rememberLazyListState(),
  calendarState: CalendarState =
    rememberCalendarState(
      selectedDate = selectedDate,
      enabledDateRange = this.calendarState.enabledDateRange,
    ),
  resources: Resources = LocalContext.current.resources,
): TimetableScreenState {
  // The cache is keyed on the UiState value and on resources, so any change to the state rebuilds
  // every departure and the whole screen state.
  return remember(this, resources) {
    val departureStates =
      departures.map { departure ->
        val isSelected = currentDepartureId == departure.first.id
        // The departure being rebooked is shown as selected and disabled; all other departures
        // stay enabled.
        departure.asDepartureState(
          selectedPriceType = selectedPriceType,
          isSelected = isSelected,
          isEnabled = !isSelected,
          unavailableReasons = departure.first.unavailableReasons,
          preferredComfort = preferredComfort,
          isNightTrain = departure.first.isNightTrain,
        )
      }
    // isEmpty holds only after loading ends with no departures. The validity becomes a pair only
    // when both bounds exist. currentJourneyIndex is -1 when no departure is marked as the current
    // journey.
    TimetableScreenState(
      isLoading = isLoading,
      isEmpty = departures.isEmpty() && !isLoading,
      hasError = hasError,
      errorDialog = exception?.asGenericErrorDialog(resources),
      listState = lazyListState,
      title =
        resources.getString(
          when (direction) {
            // The when over direction has one branch per enum value, so a new direction would not
            // compile until it gets a title.
            SearchJourneyDirection.OUTBOUND -> R.string.purchase_timetableScreen_outboundTitle
            SearchJourneyDirection.INBOUND -> R.string.purchase_selectDepartureScreen_returntitle
          },
        ),
      direction = direction,
      calendarState = calendarState,
      pickDateBarState = PickDateBarState(
        selectedDate = selectedDate,
        enabledDateRange = this.calendarState.enabledDateRange,
      ),
      departures = departureStates,
      prioSwitchState = PrioSwitchState(
        showPrioSwitch = false,
        selectedPriceType = selectedPriceType,
        loggedInCustomer = null
      ),
      route = Route(origin, destination),
      timetableViewType = timetableViewType,
      numberOfAppliedFilters = mutableFilters.numberOfAppliedFilters,
      preferredComfort = preferredComfort,
      disruptionRebookValidity = disruptionRebookValidity?.let { (from, to) -> if (from != null && to != null) from to to else null },
      currentJourneyIndex = departureStates.indexOfFirst { it.isCurrentJourney },
      changeDepartureForFreeRule = changeDepartureForFreeRule,
      isFiltersFeatureFlagEnabled = isFiltersFeatureFlagEnabled,
      mutableFilters = mutableFilters
    )
  }
}
