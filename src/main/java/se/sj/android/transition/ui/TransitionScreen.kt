/*
 * Renders a date-picking screen with a title, an optional info banner, three date shortcut chips,
 * a date field and a continue button. Everything it shows comes from TransitionScreenState:
 * selectedDate, calendarBottomSheetState and transitionInfoBanner. The screen itself keeps only
 * two flags, which say whether the details sheet and the calendar sheet are open. A date picked
 * from a chip or the calendar is passed up through onDateSelected, and the chips and field change
 * only when the caller sends back a new selectedDate. Continue passes the current selectedDate to
 * onContinueClick.
 */
package se.sj.android.transition.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChip
import androidx.compose.material3.InputChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import kotlinx.coroutines.launch
import se.sj.android.fagus.common.date.fullWeekdayDayMonth
import se.sj.android.transition.R
import se.sj.android.transition.ui.calendar.CalendarHeader
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.bottom_sheet.calendar.CalendarState
import se.sj.android.ui.compose.components.bottom_sheet.calendar.ModalCalendarBottomSheet
import se.sj.android.ui.compose.components.button.SJOutlineInputButton
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.card.InfoBanner
import se.sj.android.ui.compose.components.card.InfoBannerState
import se.sj.android.ui.compose.components.scaffold.BackNavigationAction
import se.sj.android.ui.compose.theme.SJPalette
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * Root composable that decides which bottom sheets are shown and lays out the scrolling content
 * above a fixed action area. The sheet flags are the only state it owns; all date data is read
 * from state.
 */
@Suppress("LongMethod")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TransitionScreen(
    modifier: Modifier = Modifier,
    state: TransitionScreenState,
    onDateSelected: (LocalDate) -> Unit,
    onNavigateUp: () -> Unit,
    onContinueClick: (LocalDate) -> Unit,
    onReadMoreClick: () -> Unit,
) {
    // The sheet's date callback runs in a coroutine that resumes after hide() finishes. By then
    // the parent may have recomposed with a new lambda, so this delegate always reads the latest
    // onDateSelected.
    val currentOnDateSelected by rememberUpdatedState(onDateSelected)
    val coroutineScope = rememberCoroutineScope()
    // rememberSaveable keeps both sheet flags across configuration changes, so a sheet that was
    // open is shown again afterwards.
    var showSystemTransitionDetailsBottomSheet by rememberSaveable { mutableStateOf(false) }
    var showCalendarBottomSheet by rememberSaveable { mutableStateOf(false) }
    // With skipPartiallyExpanded set, the sheet has no half-open state: it opens fully and hide()
    // takes it straight to hidden.
    val calendarSheetState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
        )
    // The details value is nullable and is null whenever no banner is set. The sheet is only shown
    // after the banner's action is tapped.
    if (showSystemTransitionDetailsBottomSheet) {
        SystemTransitionBottomSheet(
            details = state.transitionInfoBanner?.details,
            onDismissRequest = { showSystemTransitionDetailsBottomSheet = false },
        )
    }
    if (showCalendarBottomSheet) {
        ModalCalendarBottomSheet(
            modifier = Modifier,
            sheetState = calendarSheetState,
            onDismissRequest = { showCalendarBottomSheet = false },
            screenState = state.calendarBottomSheetState,
            headerContent = {
                CalendarHeader(
                    selectedDate = state.selectedDate,
                )
            },
            onDateSelected = { selectedDate ->
                coroutineScope.launch {
                    // hide() suspends until the closing animation ends. Only then is the date
                    // reported and the sheet removed from composition. Clearing the flag first
                    // would remove the sheet in the middle of its animation.
                    calendarSheetState.hide()
                    currentOnDateSelected(selectedDate)
                    showCalendarBottomSheet = false
                }
            },
        )
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    BackNavigationAction(onClick = onNavigateUp)
                },
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues),
        ) {
            // weight(1f) gives this column the height left over after the action box, so the
            // continue button stays pinned below while this content scrolls. The padding is
            // applied before verticalScroll, so it sits outside the scrolling area.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize()
                    .padding(horizontal = activityContentPadding)
                    .padding(bottom = 16.dp)
                    .verticalScroll(rememberScrollState()),
            ) {
                Text(
                    text = stringResource(R.string.purchase_transitionScreen_headerTitle),
                    modifier = Modifier.padding(bottom = 16.dp),
                    style = MaterialTheme.typography.displaySmall,
                )
                // The visibility flag and the content read the same property. The let returns
                // nothing when the banner is null, so nothing is drawn while it is absent.
                AnimatedVisibility(visible = state.transitionInfoBanner != null) {
                    state.transitionInfoBanner?.let { banner ->
                        TransitionInfo(
                            transitionInfoBannerState = banner,
                            onActionClick = { showSystemTransitionDetailsBottomSheet = true },
                        )
                    }
                }
                // Shortcut chips report their date directly through the callback. The calendar
                // field only opens the sheet, and the date from that path arrives through the
                // sheet's coroutine above.
                DateSelection(
                    modifier = Modifier.padding(top = 16.dp),
                    selectedDate = state.selectedDate,
                    onSelectedDate = currentOnDateSelected,
                    onDatePickerClick = { showCalendarBottomSheet = true },
                )
            }
            Box(Modifier.padding(16.dp)) {
                Actions(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    onContinueClick = { onContinueClick(state.selectedDate) },
                )
            }
        }
    }
}

/**
 * Thin wrapper that forwards the banner state and action callback to InfoBanner unchanged.
 */
@Composable
internal fun TransitionInfo(
    modifier: Modifier = Modifier,
    transitionInfoBannerState: InfoBannerState,
    onActionClick: () -> Unit,
) {
    InfoBanner(
        modifier = modifier,
        state = transitionInfoBannerState,
        onActionClick = onActionClick,
    )
}

/**
 * Shows the shortcut chips and the date field. It never changes the date itself: every choice goes
 * out through onSelectedDate, or through onDatePickerClick for the calendar.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun DateSelection(
    modifier: Modifier = Modifier,
    selectedDate: LocalDate,
    onSelectedDate: (LocalDate) -> Unit,
    onDatePickerClick: () -> Unit,
) {
    // The saveable value is keyed by selectedDate and never written here. It resets to each new
    // selectedDate, so it always mirrors the parent's value.
    var date by rememberSaveable(selectedDate) { mutableStateOf(selectedDate) }
    val currentOnSelectDate by rememberUpdatedState(onSelectedDate)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // With at most three items per row, the chips share one row when they fit and wrap onto
        // more rows on narrow widths.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.Center,
            maxItemsInEachRow = 3,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Offsets are counted from LocalDate.now(), read again at each composition and each
            // click. For example, if today is a Monday, the chips mean Tuesday, Wednesday and next
            // Monday. A chip is selected only when date equals exactly its offset day, so a date
            // chosen from the calendar selects no chip.
            DateChip(
                onClick = { currentOnSelectDate(LocalDate.now().plusDays(1)) },
                selected = date == LocalDate.now().plusDays(1),
                text = stringResource(R.string.purchase_transitionScreen_dateShortcutTomorrow_action),
            )
            DateChip(
                onClick = { currentOnSelectDate(LocalDate.now().plusDays(2)) },
                selected = date == LocalDate.now().plusDays(2),
                text = stringResource(R.string.purchase_transitionScreen_shortcutDateInTwoDays_action),
            )
            DateChip(
                onClick = { currentOnSelectDate(LocalDate.now().plusDays(7)) },
                selected = date == LocalDate.now().plusDays(7),
                text = stringResource(R.string.purchase_transitionScreen_shortcutDateInOneWeek_action),
            )
        }
        // Joins the field label and the formatted date, so a screen reader announces both as one
        // phrase, such as "<label>, <weekday day month>".
        val contentDescription = "${stringResource(R.string.purchase_transitionScreen_fieldBorderLabel)}, ${date.fullWeekdayDayMonth}"
        val datePickerActionContentDescription = stringResource(R.string.purchase_transitionScreen_datePickerAction_voice)
        // The outer clickable adds an accessibility click label for opening the picker. Both the
        // outer column and the inner button call onDatePickerClick.
        Column(
            modifier = Modifier
                .clickable(
                    onClickLabel = datePickerActionContentDescription,
                    onClick = onDatePickerClick,
                ),
        ) {
            SJOutlineInputButton(
                modifier = Modifier.clearAndSetSemantics {
                    this.contentDescription = contentDescription
                },
                text = date.fullWeekdayDayMonth,
                onClick = onDatePickerClick,
                label = {
                    Text(text = stringResource(R.string.purchase_transitionScreen_fieldBorderLabel))
                },
                trailingIcon = {
                    Icon(
                        painter = painterResource(R.drawable.ic_calendar),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onSurface,
                        modifier = Modifier.fillMaxSize(),
                    )
                },
            )
        }
    }
}

/**
 * Shortcut chip whose selected state comes from its caller. Its colours stay the same when
 * selected, so only the border shows the selection.
 */
@Composable
private fun DateChip(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    selected: Boolean,
    text: String,
) {
    // The saveable value is keyed by selected and never written here, so it follows the parent's
    // selected value. Tapping the chip does not toggle it locally.
    var isChipSelected by rememberSaveable(selected) { mutableStateOf(selected) }
    // Container, label and icon colours are the same whether selected or not. A selected chip is
    // marked only by its border, which changes from 1dp onSurface to 2dp in the leaf palette
    // colour.
    InputChip(
        selected = isChipSelected,
        onClick = onClick,
        label = { Text(text = text) },
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        colors = InputChipDefaults.inputChipColors(
            containerColor = MaterialTheme.colorScheme.surface,
            selectedContainerColor = MaterialTheme.colorScheme.surface,
            labelColor = MaterialTheme.colorScheme.onSurface,
            selectedLabelColor = MaterialTheme.colorScheme.onSurface,
            leadingIconColor = MaterialTheme.colorScheme.onSurface,
        ),
        border = InputChipDefaults.inputChipBorder(
            enabled = true,
            selected = isChipSelected,
            borderColor = MaterialTheme.colorScheme.onSurface,
            selectedBorderColor = SJPalette.leaf.color(),
            borderWidth = 1.dp,
            selectedBorderWidth = 2.dp,
        ),
    )
}

/**
 * Column holding the single full-width continue button. The 8dp top padding adds to the 16dp box
 * padding around it.
 */
@Composable
private fun Actions(
    modifier: Modifier = Modifier,
    onContinueClick: () -> Unit,
) {
    Column(
        modifier = modifier,
    ) {
        SJPrimaryActionButton(
            text = stringResource(R.string.purchase_transitionScreen_continueAction),
            onClick = onContinueClick,
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        )
    }
}

/**
 * Preview with today's date, an empty calendar state and a banner, so that the banner is shown.
 * Every callback is a no-op.
 */
@Suppress("ModifierMissing")
@SJPreview
@Composable
private fun TransitionScreenPreview() =
    SJPreview {
        TransitionScreen(
            state = TransitionScreenState(
                selectedDate = LocalDate.now(),
                calendarBottomSheetState = CalendarState(),
                transitionInfoBanner = InfoBannerState(
                    message = "Systemet är nere",
                ),
            ),
            onNavigateUp = {},
            onContinueClick = {},
            onDateSelected = {},
            onReadMoreClick = {},
        )
    }
