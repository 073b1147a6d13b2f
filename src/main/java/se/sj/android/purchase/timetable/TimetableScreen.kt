/*
 * Renders one search direction's timetable from a TimetableScreenState and reports each user
 * action through its callback parameters; its only state of its own is a focus requester and two
 * saved flags for the filter and change-departure sheets. rememberTimetableState builds that
 * screen state from the view model's UiState, turning each departure and its price result into a
 * TimetableDepartureState through asDepartureState. TimetableScreen puts a collapsible calendar
 * sheet under a lazy list whose rows are the header, an optional disruption notice, then exactly
 * one of an error, filters-empty, empty or departures section. When a departure is marked as the
 * current journey, ScrollToCurrentJourneyEffect scrolls the list to it.
 */
package se.sj.android.purchase.timetable

import android.content.res.Resources
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import kotlinx.coroutines.launch
import se.sj.android.R
import se.sj.android.fagus.analytics.logging.LocalAnalytics
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.fagus.model.journey_search.Departure
import se.sj.android.fagus.model.journey_search.UnavailableReason
import se.sj.android.fagus.model.shared.Comfort
import se.sj.android.fagus.model.shared.JourneyChangeDepartureForFreeRule
import se.sj.android.fagus.model.shared.JourneyChangeDepartureForFreeRuleType
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.purchase.timetable.BaseTimetableViewModel.PriceResult
import se.sj.android.purchase.timetable.filter.TimetableFilterBottomSheet
import se.sj.android.purchase.timetable.ui.ClassAvailability
import se.sj.android.purchase.timetable.ui.TimetableDepartureLegState
import se.sj.android.purchase.timetable.ui.TimetableDepartureState
import se.sj.android.purchase.timetable.ui.TimetablePriceState
import se.sj.android.purchase.timetable.ui.calendar.PickDateBarState
import se.sj.android.ui.compose.components.bottom_sheet.calendar.CalendarSheetContent
import se.sj.android.ui.compose.components.bottom_sheet.calendar.CalendarState
import se.sj.android.ui.compose.components.bottom_sheet.calendar.isExpanded
import se.sj.android.ui.compose.components.bottom_sheet.calendar.rememberCalendarState
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold

/**
 * The timetable of one direction of a search: the departures of the selected date below a header
 * with the route, info cards, the price type toggle and the filter bar, and a calendar sheet at the
 * bottom whose date bar moves between days.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimetableScreen(
    timetableState: TimetableScreenState,
    onNavigateUp: () -> Unit,
    onDateSelected: (LocalDate) -> Unit,
    onSearchClicked: (String) -> Unit,
    onFetchPrice: (String, Boolean) -> Unit,
    onSelectPriceType: (PriceType) -> Unit,
    onDismissCongestionErrorDialog: () -> Unit,
    onTimetableViewTypeSelectionChanged: (TimetableViewType) -> Unit,
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    onSelectPreferredComfort: (Comfort?) -> Unit,
    onApplyFilter: () -> Unit,
    onClearFilter: () -> Unit,
    onAddViaStationFilterClicked: () -> Unit,
    onRetry: () -> Unit,
) {
    val state = timetableState
    val coroutineScope = rememberCoroutineScope()
    val analytics = LocalAnalytics.current
    val calendarSheetState = bottomSheetScaffoldState.bottomSheetState
    // One instance for the life of the screen, attached to the departures content and also passed
    // to the toolbar builder.
    val departuresFocusRequester = remember { FocusRequester() }
    // rememberSaveable keeps both flags across activity recreation, so a sheet that was open is
    // composed again afterwards.
    val isTimetableFilterBottomSheetVisible = rememberSaveable { mutableStateOf(false) }
    val isChangeDepartureBottomSheetVisible = rememberSaveable { mutableStateOf(false) }

    // Back first closes an expanded calendar, then leaves the screen.
    BackHandler(enabled = calendarSheetState.isExpanded) {
        // BackHandler's lambda is not a coroutine, so the block, which is given the sheet state,
        // is launched in the scope remembered for this screen; that scope is cancelled when the
        // screen leaves composition. While the calendar is not expanded the handler is disabled
        // and back goes to the next handler.
        coroutineScope.launch(block = TimetableScreenTimetableScreenClosure1x1(calendarSheetState))
    }

    // When collapsed, the calendar sheet stays visible at calendarPeekHeight. Its content column
    // is capped at half the height the sheet offers.
    BottomSheetScaffold(
        scaffoldState = bottomSheetScaffoldState,
        sheetPeekHeight = calendarPeekHeight,
        sheetContent = {
            Column(modifier = Modifier.fillMaxHeight(0.5f)) {
                // Built from the state, sheet state, scope and date callback, then invoked at
                // once, so its content composes first in this column, above the calendar grid.
                TimetableScreenTimetableScreenClosure5x1x1(state, calendarSheetState, coroutineScope, onDateSelected)()
                // A date picked in the grid is not passed straight to onDateSelected; a block
                // holding the callback, the date and the sheet state is launched in the screen
                // scope. monthSelectorContent is null, so no custom month selector is supplied.
                CalendarSheetContent(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    calendarState = state.calendarState,
                    monthSelectorContent = null,
                    onDateSelected = { selectedDate ->
                        coroutineScope.launch(
                            block = TimetableScreenTimetableScreenClosure5x1x2x1(onDateSelected, selectedDate, calendarSheetState),
                        )
                    },
                )
            }
        },
    ) { paddingValues ->
        SJLazyScaffold(
            modifier = Modifier.padding(paddingValues),
            contentModifier = Modifier.focusRequester(departuresFocusRequester),
            state = state.listState,
            toolbar = TimetableScreenTimetableScreenClosure5x2x1(state, onNavigateUp, coroutineScope, departuresFocusRequester),
            isLoading = state.isLoading,
            dialog = TimetableScreenTimetableScreenClosure5x2x2(state, onDismissCongestionErrorDialog),
        ) {
            // The header has a fixed key and always comes first, which
            // ScrollToCurrentJourneyEffect relies on when it adds one to the departure index. It
            // receives both sheet flags as MutableState, so header actions can open the filter and
            // change-departure sheets by setting them.
            item(
                key = "header",
                content = TimetableScreenTimetableScreenClosure5x2x3x1(
                    state,
                    onSelectPreferredComfort,
                    isChangeDepartureBottomSheetVisible,
                    onSelectPriceType,
                    coroutineScope,
                    analytics,
                    onTimetableViewTypeSelectionChanged,
                    isTimetableFilterBottomSheetVisible,
                ),
            )
            // This item is shown only when a validity is set.
            if (state.disruptionRebookValidity != null) {
                item(key = "disruptionRebook", content = TimetableScreenTimetableScreenClosure5x2x3x2(state))
            }
            when {
                // The branch order decides what is shown. An error wins over everything, and an
                // empty list with filters applied gets the filters-empty item, which is given the
                // filter sheet flag, before the plain empty text is considered. For example,
                // isEmpty with 2 applied filters gives filtersEmpty, and with 0 gives empty.
                // Departures are listed only when none of these branches match.
                state.hasError -> item(key = "error", content = TimetableScreenTimetableScreenClosure5x2x3x4(onRetry))
                state.isEmpty && state.numberOfAppliedFilters > 0 -> item(
                    key = "filtersEmpty",
                    content = TimetableScreenTimetableScreenClosure5x2x3x3(analytics, isTimetableFilterBottomSheetVisible),
                )
                state.isEmpty -> item(key = "empty") {
                    Text(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 64.dp),
                        text = stringResource(R.string.purchase_timetableEmptyState_text),
                    )
                }
                else -> {
                    val departures = state.departures
                    // Maps each departure to its departureId and ignores the index, so a row's
                    // remembered state follows its departure when the list changes. Lazy list keys
                    // must be unique, so two departures sharing an id would throw.
                    val key: (Int, TimetableDepartureState) -> Any = { _, departure -> departure.departureId }
                    items(
                        count = departures.size,
                        key = TimetableScreenTimetableScreenInvokeLambdaInlinedItemsIndexedDefaultClosure5x2x5x1(key, departures),
                        contentType = TimetableScreenTimetableScreenInvokeLambdaInlinedItemsIndexedDefaultClosure5x2x5x2(departures),
                        itemContent = TimetableScreenTimetableScreenInvokeLambdaInlinedItemsIndexedDefaultClosure5x2x5x3(
                            departures,
                            state,
                            onSearchClicked,
                            onFetchPrice,
                            coroutineScope,
                        ),
                    )
                }
            }
        }
    }

    // The sheet is composed only while the flag is true. Its sheet state is created inside this
    // branch, so each opening starts from a fresh state, and skipPartiallyExpanded makes it open
    // fully.
    if (isTimetableFilterBottomSheetVisible.value) {
        val filterSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Clear and apply run their callback first, then launch a block with the sheet state and
        // the flag; a plain dismissal only resets the flag. The sheet edits state.mutableFilters
        // directly.
        TimetableFilterBottomSheet(
            isVisible = isTimetableFilterBottomSheetVisible,
            onClearFilters = {
                onClearFilter()
                coroutineScope.launch(block = TimetableScreenTimetableScreenClosure3x1(filterSheetState, isTimetableFilterBottomSheetVisible))
            },
            onApplyFilter = {
                onApplyFilter()
                coroutineScope.launch(block = TimetableScreenTimetableScreenClosure4x1(filterSheetState, isTimetableFilterBottomSheetVisible))
            },
            onDismissRequest = { isTimetableFilterBottomSheetVisible.value = false },
            onPickViaStationFilter = onAddViaStationFilterClicked,
            mutableState = state.mutableFilters,
            sheetState = filterSheetState,
        )
    }

    // Copied to a local so that the null check below smart-casts it for the sheet's non-null rule
    // parameter.
    val changeDepartureForFreeRule = state.changeDepartureForFreeRule
    // The flag alone is not enough: with no rule in the state, nothing is shown even after the
    // header sets the flag.
    if (isChangeDepartureBottomSheetVisible.value && changeDepartureForFreeRule != null) {
        AboutChangeDepartureForFreeBottomSheet(
            rule = changeDepartureForFreeRule,
            onDismissRequest = { isChangeDepartureBottomSheetVisible.value = false },
        )
    }

    // currentJourneyIndex is -1 when no departure is the current journey, and the effect then does
    // nothing.
    ScrollToCurrentJourneyEffect(listState = state.listState, currentJourneyIndex = state.currentJourneyIndex)
}

/**
 * The height that the collapsed calendar sheet keeps on screen.
 */
private val calendarPeekHeight = 72.dp

/**
 * Once per list, scrolls to the departure being changed, if one is shown. The header item comes
 * first, so the departure's row is one further down.
 */
@Composable
private fun ScrollToCurrentJourneyEffect(listState: LazyListState, currentJourneyIndex: Int) {
    // The scroll is launched in this remembered scope rather than in the effect's own coroutine. A
    // change of list or index then restarts the effect without cancelling a scroll that is already
    // running.
    val coroutineScope = rememberCoroutineScope()
    LaunchedEffect(listState, currentJourneyIndex) {
        if (currentJourneyIndex >= 0) {
            // The list index is one past the departure index because the header item precedes all
            // departures. For example, the first departure, at index 0, is list item 1.
            coroutineScope.launch(block = TimetableScreenScrollToCurrentJourneyEffectClosure1x1x1(listState, currentJourneyIndex + 1))
        }
    }
}

/**
 * Explains the free change of departure the booking allows.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AboutChangeDepartureForFreeBottomSheet(
    rule: JourneyChangeDepartureForFreeRule,
    onDismissRequest: () -> Unit,
) {
    // The sheet state is remembered here and opens fully expanded. Dismissal is left to
    // onDismissRequest, which clears the caller's flag.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        contentWindowInsets = TimetableScreenAboutChangeDepartureForFreeBottomSheetClosure4,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(
                text = stringResource(R.string.purchase_timetableScreen_changeDepartureForFree_title),
                style = MaterialTheme.typography.titleLarge,
            )
            Text(text = changeDepartureForFreeText(rule))
            // A rule with no type shows only the title and the general text. The when has no else
            // branch, so as an expression it must cover every value of the type, and a new value
            // will not compile until it has its own text.
            rule.rule?.let { type ->
                Text(
                    text = stringResource(
                        when (type) {
                            JourneyChangeDepartureForFreeRuleType.SjBlackPrioChangeDepartureFromNoFlex ->
                                R.string.purchase_timetableScreen_changeDepartureForFree_prioFromNoFlex
                            JourneyChangeDepartureForFreeRuleType.SjBlackPrioChangeDepartureFromSemiFlex ->
                                R.string.purchase_timetableScreen_changeDepartureForFree_prioFromSemiFlex
                            JourneyChangeDepartureForFreeRuleType.ChangeToAnySJDeparture ->
                                R.string.purchase_timetableScreen_changeDepartureForFree_anySjDeparture
                            JourneyChangeDepartureForFreeRuleType.ChangeToEquivalentDeparture ->
                                R.string.purchase_timetableScreen_changeDepartureForFree_equivalentDeparture
                        },
                    ),
                )
            }
        }
    }
}

/**
 * True when any leg of any departure crosses a border.
 */
internal val List<TimetableDepartureState>.hasInternationalDeparture: Boolean
    get() = any { departure -> departure.legs.any { it.isInternational } }

/**
 * Turns the view model's UiState into the screen state. The result is remembered per uiState, list
 * state, calendar state and resources, so any new UiState rebuilds the state of every departure.
 * The default list and calendar states come from their own remember calls.
 */
@Composable
internal fun rememberTimetableState(
    uiState: TimetableViewModel.UiState,
    listState: LazyListState = rememberLazyListState(),
    calendarState: CalendarState = rememberCalendarState(
        selectedDate = uiState.selectedDate,
        enabledDateRange = uiState.calendarState.enabledDateRange,
    ),
    resources: Resources = LocalContext.current.resources,
): TimetableScreenState = remember(uiState, listState, calendarState, resources) {
    // Compares ids to find the departure being changed; that one is marked selected and, through
    // isEnabled = !isSelected, made unselectable, while every other departure stays enabled. The
    // selected price type and the preferred comfort are applied to every row.
    val departureStates = uiState.departures.map { departure ->
        val isSelected = uiState.currentDepartureId == departure.first.id
        departure.asDepartureState(
            selectedPriceType = uiState.prioSwitchState.selectedPriceType,
            isSelected = isSelected,
            isEnabled = !isSelected,
            unavailableReasons = departure.first.unavailableReasons,
            preferredComfort = uiState.preferredComfort,
            isNightTrain = departure.first.isNightTrain,
        )
    }
    // isEmpty is true only when the list is empty and the state is neither loading nor failed, so
    // a load in progress or an error never shows the empty text. For example, no departures with
    // isLoading true gives false. errorDialog is null when there is no exception, and
    // currentJourneyIndex comes from the mapped list, -1 if no departure is current.
    TimetableScreenState(
        isLoading = uiState.isLoading,
        isEmpty = uiState.departures.isEmpty() && !uiState.isLoading && !uiState.hasError,
        hasError = uiState.hasError,
        errorDialog = uiState.exception?.asGenericErrorDialog(resources),
        listState = listState,
        title = resources.getString(
            when (uiState.direction) {
                // The title depends only on the search direction; the when covers both directions.
                SearchJourneyDirection.OUTBOUND -> R.string.purchase_timetableScreen_outboundTitle
                SearchJourneyDirection.INBOUND -> R.string.purchase_selectDepartureScreen_returntitle
            },
        ),
        direction = uiState.direction,
        calendarState = calendarState,
        pickDateBarState = PickDateBarState(
            selectedDate = uiState.selectedDate,
            enabledDateRange = uiState.calendarState.enabledDateRange,
        ),
        departures = departureStates,
        prioSwitchState = uiState.prioSwitchState,
        route = Route(origin = uiState.origin, destination = uiState.destination),
        timetableViewType = uiState.timetableViewType,
        numberOfAppliedFilters = uiState.mutableFilters.numberOfAppliedFilters,
        preferredComfort = uiState.preferredComfort,
        disruptionRebookValidity = null,
        currentJourneyIndex = departureStates.indexOfFirst { it.isCurrentJourney },
        isFiltersFeatureFlagEnabled = uiState.isFiltersFeatureFlagEnabled,
        mutableFilters = uiState.mutableFilters,
    )
}

/**
 * The display state of a departure and its price. The departure being changed is shown selected
 * and, unless enabled, can't be picked again.
 */
fun Pair<Departure, PriceResult?>.asDepartureState(
    selectedPriceType: PriceType,
    isSelected: Boolean,
    isEnabled: Boolean,
    unavailableReasons: List<UnavailableReason>?,
    preferredComfort: Comfort?,
    isNightTrain: Boolean,
): TimetableDepartureState {
    // The pair holds the departure and its price result, which may be null.
    val (departure, priceResult) = this
    return TimetableDepartureState(
        departureId = departure.id,
        departureTime = departure.departureTime,
        arrivalTime = departure.arrivalTime,
        priceState = TimetablePriceState(
            priceResult = priceResult,
            selectedPriceType = selectedPriceType,
            preferredComfort = preferredComfort,
        ),
        legs = departure.legs.map { leg ->
            TimetableDepartureLegState(
                serviceTypeCode = leg.serviceType.code,
                serviceTypeName = leg.serviceType.name,
                serviceName = leg.serviceName,
                serviceBrandName = leg.serviceBrandName?.description,
                serviceProperties = leg.serviceProperties,
                isInternational = leg.isInternational,
                isNightTrain = leg.isNightTrain,
                transportMethod = leg.transportMethod,
                vehicle = leg.vehicle,
            )
        },
        numberOfChanges = departure.numberOfChanges,
        isNightTrain = isNightTrain,
        isCurrentJourney = isSelected,
        isSelectable = isEnabled,
        preferredComfort = preferredComfort,
        classAvailability = (priceResult as? PriceResult.Available)?.let {
            // Class availability is known only from an Available price result; a null result or
            // any other result leaves it null.
            ClassAvailability(
                isFirstClassAvailable = it.isFirstClassAvailable,
                isSecondClassAvailable = it.isSecondClassAvailable,
                isSecondClassCalmAvailable = it.isSecondClassCalmAvailable,
            )
        },
        unavailableReasons = unavailableReasons,
        producer = departure.producer,
    )
}
