// Stand-in: the select screen and its route, which this package lacked; built from its closures beside it and the timetable screen's calendar sheet.
package se.sj.android.purchase.travel_pass.select

import android.content.res.Resources
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.melsanor.travel_pass.select.TravelPassCategory
import java.time.LocalDate
import kotlinx.coroutines.launch
import se.sj.android.departure.ui.PricePickerState
import se.sj.android.fagus.analytics.logging.LoggedScreen
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.fagus.model.shared.TravelPassOffer
import se.sj.android.purchase.travel_pass.R
import se.sj.android.purchase.travel_pass.SelectTravelPassState
import se.sj.android.purchase.travel_pass.select.calendar.TravelPassCalendarHeaderState
import se.sj.android.purchase.travel_pass.ui.TravelPassOptionCardState
import se.sj.android.ui.compose.components.bottom_sheet.calendar.CalendarSheetContent
import se.sj.android.ui.compose.components.bottom_sheet.calendar.CalendarState
import se.sj.android.ui.compose.components.bottom_sheet.calendar.isExpanded
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold
import se.sj.android.ui.compose.components.travel_pass.TravelPassCardTheme

/**
 * Builds the view model through its assisted factory with the flow's state, then binds its UiState
 * and callbacks to the screen.
 */
@Composable
fun SelectTravelPassRoute(
    navigationScope: SelectTravelPassState,
    viewModel: SelectTravelPassViewModel =
        hiltViewModel(
            creationCallback = { factory: SelectTravelPassViewModel.Factory ->
                factory.create(navigationScope)
            },
        ),
    onNavigateUp: () -> Unit,
    onTravelPassSelected: (TravelPassOffer) -> Unit,
) {
    // Through the delegate, each recomposition reads the latest UiState. Collection pauses while
    // the lifecycle is below started.
    val uiState: UiState by viewModel.uiState.collectAsStateWithLifecycle()

    LoggedScreen("travelpass_select_tickettype") {
        // shouldExpandCalendar is read from the view model directly, not from uiState, so it does
        // not become part of the remembered screen state. The three view-model callbacks are each
        // built around the viewModel instance, and the navigation callbacks pass straight through
        // from the caller.
        SelectTravelPassScreen(
            state = uiState.rememberSelectTravelPassScreenState(),
            shouldExpandCalendar = viewModel.shouldExpandCalendar,
            onDismissDialog = SelectTravelPassScreenSelectTravelPassRouteClosure2x1(viewModel),
            onNavigateUp = onNavigateUp,
            onTravelPassSelected = onTravelPassSelected,
            onDateSelected = SelectTravelPassScreenSelectTravelPassRouteClosure2x2(viewModel),
            onCategorySelected = SelectTravelPassScreenSelectTravelPassRouteClosure2x3(viewModel),
        )
    }
}

/**
 * Opted in because BottomSheetScaffold and its state are experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectTravelPassScreen(
    state: SelectTravelPassScreenState,
    shouldExpandCalendar: Boolean,
    onDismissDialog: () -> Unit,
    onNavigateUp: () -> Unit,
    onTravelPassSelected: (TravelPassOffer) -> Unit,
    onDateSelected: (LocalDate) -> Unit,
    onCategorySelected: (TravelPassCategory) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val bottomSheetState = rememberBottomSheetScaffoldState()
    // sheetState is the one handle given to the auto-expand effect, the back handler, the header
    // block and the date-pick callback, so all of them act on the same sheet.
    val sheetState = bottomSheetState.bottomSheetState
    val density = LocalDensity.current
    // Both requesters are remembered so they survive recomposition. The toolbar block receives
    // both, and the offers requester is attached to the list content.
    val calendarFocusRequester = remember { FocusRequester() }
    val travelPassOffersFocusRequester = remember { FocusRequester() }
    // Starts at 72.dp until the header reports its measured height; the sheet's peek height
    // follows it, so the collapsed sheet shows exactly the header.
    val calendarHeaderHeight: MutableState<Dp> = remember { mutableStateOf(72.dp) }

    // The calendar opens by itself only when no pass has been chosen yet.
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once for each entry into composition, so a later change to
        // shouldExpandCalendar does not open the sheet again.
        if (shouldExpandCalendar) {
            launch(block = SelectTravelPassScreenSelectTravelPassScreenClosure1x1(sheetState))
        }
    }

    // Back first closes an expanded calendar, then leaves the screen.
    BackHandler(enabled = sheetState.isExpanded) {
        // coroutineScope is tied to this composition, so the launched sheet work is cancelled if
        // the screen leaves composition.
        coroutineScope.launch(block = SelectTravelPassScreenSelectTravelPassScreenClosure2x3x1(sheetState))
    }

    // The peek height reads calendarHeaderHeight.value, so any new height written there recomposes
    // the scaffold with a matching collapsed size. The sheet's Column is capped at half the
    // available height.
    BottomSheetScaffold(
        scaffoldState = bottomSheetState,
        sheetPeekHeight = calendarHeaderHeight.value,
        sheetContent = {
            Column(modifier = Modifier.fillMaxHeight(0.5f)) {
                // SelectTravelPassScreenSelectTravelPassScreenClosure2x1 is built and invoked
                // right away above the calendar. It receives calendarHeaderHeight as a
                // MutableState that it can update, along with the same scope, sheetState and
                // onDateSelected as the rest of the sheet.
                SelectTravelPassScreenSelectTravelPassScreenClosure2x1(
                    density,
                    calendarFocusRequester,
                    state,
                    sheetState,
                    calendarHeaderHeight,
                    coroutineScope,
                    onDateSelected,
                )()
                // A picked date does not go to onDateSelected directly. Each pick launches a block
                // on the screen's scope that holds the date, onDateSelected and sheetState.
                CalendarSheetContent(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    calendarState = state.calendarState,
                    monthSelectorContent = null,
                    onDateSelected = { selectedDate ->
                        coroutineScope.launch(
                            block = SelectTravelPassScreenSelectTravelPassScreenClosure2x2x1(onDateSelected, selectedDate, sheetState),
                        )
                    },
                )
            }
        },
    ) { paddingValues ->
        SJLazyScaffold(
            modifier = Modifier.padding(paddingValues),
            contentModifier = Modifier.focusRequester(travelPassOffersFocusRequester),
            state = state.listState,
            toolbar = SelectTravelPassScreenSelectTravelPassScreenClosure3x1(
                onNavigateUp,
                state,
                calendarFocusRequester,
                travelPassOffersFocusRequester,
            ),
            isLoading = state.isLoading,
            dialog = SelectTravelPassScreenSelectTravelPassScreenClosure3x2(state, onDismissDialog),
        ) {
            // Fixed string keys keep the route and filter rows stable while the offers below them
            // change. Lazy-list keys must be unique, so an offerId equal to "route" or "filters"
            // would clash.
            item(key = "route", content = SelectTravelPassScreenSelectTravelPassScreenClosure3x3x1(state))
            item(key = "filters", content = SelectTravelPassScreenSelectTravelPassScreenClosure3x3x2(state, onCategorySelected))
            // With loading done and no offer in the chosen categories, the list shows the empty state.
            if (state.travelPasses?.isEmpty() == true && !state.isLoading) {
                // The item has no key, so it gets an index-based one. A null travelPasses is not
                // counted as empty, so no empty state appears before the first result arrives.
                item { EmptyState(Modifier.padding(vertical = 64.dp)) }
            }
            // orEmpty turns a null list into zero offer rows, so while travelPasses is null the
            // list shows only the route and filter rows.
            val travelPasses = state.travelPasses.orEmpty()
            // The key ignores the index and uses offerId alone, so offerIds must be unique within
            // the list; a duplicate key makes the lazy list throw.
            val key: (Int, TravelPassOffer) -> Any = { _, travelPass -> travelPass.offerId }
            // count, key, contentType and itemContent all index into the same travelPasses list
            // taken above, so they stay consistent within one composition.
            items(
                count = travelPasses.size,
                key = SelectTravelPassScreenSelectTravelPassScreenInvokeLambdaInlinedItemsIndexedDefaultClosure3x1x1(key, travelPasses),
                contentType = SelectTravelPassScreenSelectTravelPassScreenInvokeLambdaInlinedItemsIndexedDefaultClosure3x1x2(travelPasses),
                itemContent = SelectTravelPassScreenSelectTravelPassScreenInvokeLambdaInlinedItemsIndexedDefaultClosure3x1x3(
                    travelPasses,
                    state,
                    onTravelPassSelected,
                ),
            )
        }
    }
}

/**
 * Placed as one list item below the filters; the call site adds 64.dp of vertical padding.
 */
@Composable
private fun EmptyState(
    modifier: Modifier = Modifier,
) {
    // Centered in the full available width, so the message sits in the middle of the list space.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // No content description, because the text below carries the message for screen readers.
        Icon(
            painter = painterResource(R.drawable.ic_no_ticket),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurface,
        )
        // The padding keeps the text 24.dp from the icon and from the list edges.
        Text(
            text = stringResource(R.string.purchase_selectTravelPassScreen_emptyStateFilterDescription),
            modifier = Modifier.padding(24.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * Keyed on the UiState, so a new screen state, including a new error dialog state, is built only
 * when the UiState changes. listState and resources are resolved on every composition but are used
 * only when the state is rebuilt.
 */
@Composable
private fun UiState.rememberSelectTravelPassScreenState(
    listState: LazyListState = rememberLazyListState(),
    resources: Resources = LocalContext.current.resources,
): SelectTravelPassScreenState =
    remember(this) {
        // dialogState is null whenever exception is null. startDate and the header's selectedDate
        // both come from UiState.selectedDate, and the header reuses the calendar's
        // enabledDateRange, so the header and the calendar agree on the bounds.
        SelectTravelPassScreenState(
            isLoading = isLoading,
            listState = listState,
            dialogState = exception?.asGenericErrorDialog(resources),
            route = route,
            travelPasses = travelPasses,
            calendarState = calendarState,
            travelPassCalendarHeaderState = TravelPassCalendarHeaderState(
                selectedDate = selectedDate,
                enabledDateRange = calendarState.enabledDateRange,
            ),
            startDate = selectedDate,
            categories = sortedTravelPassCategories,
            selectedCategories = selectedTravelPassCategories,
        )
    }

/**
 * Maps an offer to its product card, with the theme chosen from the offer's card image. An offer
 * has a single fixed price, so its price is always the selected one.
 */
internal fun getState(travelPass: TravelPassOffer): TravelPassOptionCardState =
    TravelPassOptionCardState(
        id = travelPass.offerId,
        name = travelPass.name,
        pricePickerState = PricePickerState(
            price = travelPass.price.format(),
            extraPrice = null,
            isAvailable = true,
            canIncrease = false,
            isCorporatePrice = travelPass.hasCorporatePrice,
            refundPrice = travelPass.price.getRefund()?.format(),
            isTravelPassApplied = false,
            hasLastMinutePrice = false,
            hasPromotionPrice = false,
            hasPromotionNonDiscount = false,
            hasFamilyPrice = false,
            hasInterRailPrice = false,
            hasEmployeeTravelPassDiscount = false,
        ),
        cardTheme = TravelPassCardTheme.fromCardImage(travelPass.cardImage),
        description = "",
    )
