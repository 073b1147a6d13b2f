/*
 * Builds the Compose screen where a user picks a travel pass offer for a chosen date and category.
 * The route collects the view model's UI state, turns it into a screen state through
 * rememberSearchTravelPassState, and passes it to the screen together with view model callbacks.
 * The screen puts a persistent calendar bottom sheet over a lazy list that shows a category button
 * row and one card per offer. The sheet's peek height follows the measured calendar header. A date
 * pick goes to the view model first, and after a short pause the sheet collapses to its peek
 * height. Private extensions turn each offer into card and price display states.
 */
package com.melsanor.travel_pass.select

import android.content.res.Resources
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.melsanor.travel_pass.R
import com.melsanor.travel_pass.SelectTravelPassState
import com.melsanor.travel_pass.select.calendar.TravelPassCalendarHeaderContent
import com.melsanor.travel_pass.select.calendar.TravelPassCalendarHeaderState
import com.melsanor.travel_pass.ui.TravelPassOptionCard
import com.melsanor.travel_pass.ui.TravelPassOptionCardState
import se.sj.android.departure.ui.PricePickerState
import se.sj.android.fagus.analytics.logging.LoggedScreen
import se.sj.android.fagus.analytics.logging.LogBottomSheetExpandedEffect
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.TravelPassOffer
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.bottom_sheet.SJCalendarBottomSheetScaffold
import se.sj.android.ui.compose.components.bottom_sheet.calendar.CalendarState
import se.sj.android.ui.compose.components.bottom_sheet.calendar.rememberCalendarState
import se.sj.android.ui.compose.components.bottom_sheet.calendar.PersistentCalendarBottomSheet
import se.sj.android.ui.compose.components.bottom_sheet.calendar.isExpanded
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold
import se.sj.android.ui.compose.components.travel_pass.TravelPassCardTheme
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * Pause in milliseconds between reporting a picked date and collapsing the sheet to its peek
 * height, shared by both date-pick paths below.
 */
private const val DATE_SELECTED_ANIMATION_DELAY = 400L

/**
 * The creation callback seeds the assisted factory with the incoming state, but it runs only when
 * no view model exists yet for this owner, so a different state passed on a later recomposition
 * does not reach an existing view model.
 */
@Composable
fun SelectTravelPassRoute(
    state: SelectTravelPassState,
    viewModel: SelectTravelPassViewModel =
        hiltViewModel(
            creationCallback = { factory: SelectTravelPassViewModel.Factory ->
                factory.create(state)
            },
        ),
    onNavigateUp: () -> Unit,
    onTravelPassSelected: (TravelPassOffer) -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED; reading through the delegate makes
    // each new emission recompose this route.
    val uiState: UiState by viewModel.uiState.collectAsStateWithLifecycle()

    LoggedScreen(trackingId = "travelpass_select_tickettype") {
        // The screen state is rebuilt only when uiState stops being equal to the previous value,
        // because rememberSearchTravelPassState keys its remember on the UiState itself.
        SelectTravelPassScreen(
            state = uiState.rememberSearchTravelPassState(),
            onDismissDialog = viewModel::dismissDialog,
            onNavigateUp = onNavigateUp,
            onTravelPassSelected = onTravelPassSelected,
            onDateSelected = viewModel::onDateSelected,
            onCategorySelected = viewModel::onCategorySelected,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectTravelPassScreen(
    state: SelectTravelPassScreenState,
    onDismissDialog: () -> Unit,
    onNavigateUp: () -> Unit,
    onTravelPassSelected: (TravelPassOffer) -> Unit,
    onDateSelected: (LocalDate) -> Unit,
    onCategorySelected: (TravelPassCategory) -> Unit,
) {
    // Jobs launched here are cancelled when the screen leaves composition, so a pending
    // partialExpand after a date pick is dropped if the user navigates away during the delay.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    val bottomSheetScaffoldState: BottomSheetScaffoldState = rememberBottomSheetScaffoldState()
    val bottomSheetState: SheetState = bottomSheetScaffoldState.bottomSheetState

    // Reports changes between the expanded and collapsed states of the calendar sheet whenever
    // isExpanded flips.
    LogTravelPassTimeTableEffect(
        isExpanded = bottomSheetState.isExpanded,
    )

    // Starts at 56dp and is replaced once the header reports its measured height; because it is
    // state, the scaffold recomposes with the new peek height. If calendarHeaderState is null, the
    // header never reports and the height stays at 56dp.
    val calendarHeaderHeight: MutableState<Dp> = remember { mutableStateOf(value = 56.dp) }

    // Captured here so that onHeightChange can turn the header's pixel height into dp.
    val density: Density = LocalDensity.current

    // The content slot gets the sheet's padding, and only its bottom part is passed on to the
    // list, so the list's bottom inset matches the space the sheet takes.
    SJCalendarBottomSheetScaffold(
        modifier = Modifier,
        calendarBottomSheet = { modifier: Modifier ->
            PersistentCalendarBottomSheet(
                modifier = modifier,
                headerContent = {
                    state.calendarHeaderState?.let { calendarHeaderState ->
                        TravelPassCalendarHeaderContent(
                            state = calendarHeaderState,
                            onHeightChange = { height ->
                                calendarHeaderHeight.value = with(density) { height.toDp() }
                            },
                            onDateSelected = { date ->
                                coroutineScope.launch {
                                    // The order matters: the view model hears about the date
                                    // first, then the pause, then the suspend call partialExpand,
                                    // which needs this coroutine to run.
                                    onDateSelected(date)
                                    delay(DATE_SELECTED_ANIMATION_DELAY)
                                    bottomSheetState.partialExpand()
                                }
                            },
                        )
                    }
                },
                calendarState = state.calendarState,
                onDateSelected = { date ->
                    coroutineScope.launch {
                        // Same sequence as the header path, used for dates picked in the calendar
                        // grid itself.
                        onDateSelected(date)
                        delay(DATE_SELECTED_ANIMATION_DELAY)
                        bottomSheetState.partialExpand()
                    }
                },
            )
        },
        sheetState = bottomSheetScaffoldState,
        sheetPeekHeight = calendarHeaderHeight.value,
        content = { calendarPadding: PaddingValues ->
            SJLazyScaffold(
                listState = state.listState,
                contentPadding = PaddingValues(
                    start = activityContentPadding,
                    end = activityContentPadding,
                    bottom = calendarPadding.calculateBottomPadding(),
                ),
                topBar = {
                    SelectTravelPassTopBar(
                        onNavigateUp = onNavigateUp,
                    )
                },
                showEmptyState = state.travelPasses?.isEmpty() == true && !state.isLoading,
                emptyStateContent = {
                    EmptyState()
                },
                isLoading = state.isLoading,
                dialogs = {
                    SearchTravelPassErrorDialog(
                        state = state.errorDialogState,
                        onDismissRequest = onDismissDialog,
                    )
                },
                content = {
                    item {
                        // The category row is the first list item, and offer cards follow. For
                        // example, travelPasses = null with isLoading = false gives no cards
                        // through orEmpty and no empty state, while an empty list gives the empty
                        // state.
                        TravelPassButtonRow(
                            categories = state.categories,
                            selectedCategories = state.selectedCategories,
                            onCategorySelected = onCategorySelected,
                        )
                    }
                    items(items = state.travelPasses.orEmpty()) { travelPass: TravelPassOffer ->
                        TravelPassOptionCard(
                            state = travelPass.getState(),
                            onClick = {
                                onTravelPassSelected(travelPass)
                            },
                        )
                    }
                },
            )
        },
    )
}

/**
 * Fixes the sheet id used when logging the calendar's expanded state, so the screen only has to
 * pass the current flag.
 */
@Composable
private fun LogTravelPassTimeTableEffect(isExpanded: Boolean) {
    LogBottomSheetExpandedEffect(
        bottomSheetId = "travelpass_calendar",
        isExpanded = isExpanded,
    )
}

/**
 * Maps UiState to the screen state. The list and calendar states come from their own remember
 * calls in the default arguments, so scroll position and calendar state survive when a new UiState
 * rebuilds the rest. A null exception gives no error dialog; otherwise the exception becomes a
 * generic error dialog whose text comes from resources.
 */
@Composable
internal fun UiState.rememberSearchTravelPassState(
    listState: LazyListState = rememberLazyListState(),
    calendarState: CalendarState = rememberCalendarState(
        selectedDate = selectedDate,
        enabledDateRange = this.calendarState.enabledDateRange,
    ),
    resources: Resources = LocalContext.current.resources,
): SelectTravelPassScreenState =
    remember(this) {
        // Unlike the preview, this path always builds a header state from the selected date and
        // the enabled range, so the sheet header is always shown when the screen is reached
        // through the route.
        SelectTravelPassScreenState(
            isLoading = this.isLoading,
            listState = listState,
            errorDialogState = this.exception?.let { exception: Exception ->
                exception.asGenericErrorDialog(
                    resources = resources,
                )
            },
            route = this.route,
            travelPasses = this.travelPasses,
            calendarState = calendarState,
            calendarHeaderState =
                TravelPassCalendarHeaderState(
                    selectedDate = this.selectedDate,
                    enabledDateRange = this.calendarState.enabledDateRange,
                ),
            selectedDate = selectedDate,
            categories = categories,
            selectedCategories = selectedCategories,
        )
    }

/**
 * Turns an offer into the card's display state. The card theme is picked from the offer's card
 * image, and the offer id becomes the card id.
 */
private fun TravelPassOffer.getState(): TravelPassOptionCardState =
    TravelPassOptionCardState(
        id = offerId,
        name = name,
        priceState = this.getPriceState(),
        cardTheme = TravelPassCardTheme.fromCardImage(cardImage),
        productCode = productCode,
    )

/**
 * Every offer is shown as the current choice with no alternative prices and with all decoration
 * flags off. Only the price text and the corporate-price flag depend on the offer.
 */
private fun TravelPassOffer.getPriceState() =
    PricePickerState(
        price = price.format(),
        otherPrices = null,
        isCurrentlySelected = true,
        hasIndividualPrice = false,
        hasCorporatePrice = hasCorporatePrice,
        firstClassPrice = price.refund?.format(),
        showDashedLine = false,
        showHappyHours = false,
        showTrainIcon = false,
        showFirstClassPrice = false,
        showIndividualCorporateTextOnSeparateLines = false,
    )

/**
 * Fills the space it is given and centres an icon above a text line. The icon has no content
 * description, so accessibility services skip it and only the text is read.
 */
@Composable
internal fun EmptyState(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_no_ticket),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurface,
        )
        Text(
            text = stringResource(R.string.purchase_selectTravelPassScreen_emptyStateFilterDescription),
            modifier = Modifier
                .padding(24.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * Because travelPasses is an empty list and isLoading is false, showEmptyState is true, so this
 * preview shows the empty state. calendarHeaderState is null, so the header is blank and the peek
 * height stays at 56dp. The selected date changes with the day the preview is rendered.
 */
@Composable
fun SelectTravelPassScreenPreview() {
    SJPreview {
        SelectTravelPassScreen(
            state =
                SelectTravelPassScreenState(
                    isLoading = false,
                    listState = rememberLazyListState(),
                    errorDialogState = null,
                    route = "Stockholm - Gothenburg",
                    travelPasses = emptyList(),
                    calendarState = rememberCalendarState(),
                    calendarHeaderState = null,
                    selectedDate = LocalDate.now(),
                    categories = emptyList(),
                    selectedCategories = emptyList(),
                ),
            onDismissDialog = {},
            onNavigateUp = {},
            onTravelPassSelected = {},
            onDateSelected = {},
            onCategorySelected = {},
        )
    }
}

/**
 * Renders the empty state alone, outside the scaffold, to check its layout in isolation.
 */
@Composable
fun SelectTravelPassScreenEmptyStatePreview() {
    SJPreview {
        EmptyState()
    }
}
