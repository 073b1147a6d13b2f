/*
 * Renders a date-picking bottom sheet. It docks a short bar at the bottom of the screen and can be
 * swiped or tapped up to a calendar grid that takes 42% of the available height.
 * CalendarBottomSheet stacks the caller's content, a Scrim whose alpha follows the swipe progress
 * of a CalendarBottomSheetState, and a swipeable Surface held between two anchors. Inside that
 * Surface, CalendarSheetContent shows DateSelectionBar, WeekDays and a seven-column grid built
 * from the state's months and validMonthDays. Picked dates are only reported through
 * onDateSelected, while the shown selection is always read back from state.selectedDate. Back
 * presses, scrim taps and bar clicks change the sheet through coroutines launched from a
 * remembered scope.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.timetable.calendar

import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeProgress
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.swipeable
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.DateFormatSymbols
import java.time.LocalDate
import java.time.chrono.ChronoLocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.BitSet
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import se.sj.android.fagus.common.date.getDayOfWeekWithDate
import se.sj.android.purchase.timetable.R
import se.sj.android.purchase.timetable.calendar.CalendarBottomSheetValue.DockedAtBottom
import se.sj.android.purchase.timetable.calendar.CalendarBottomSheetValue.Expanded
import se.sj.android.ui.compose.components.SJPreview

/**
 * Lays content, scrim and sheet over each other in one full-size box. Content receives bottom
 * padding of dockedAtBottomHeight, so nothing it draws sits under the docked bar.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable internal fun CalendarBottomSheet(
    state: CalendarBottomSheetState,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    onDateSelected: (LocalDate) -> Unit,
    content: @Composable (paddingValues: PaddingValues) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // Back is intercepted only while the state reports expanded, so in the docked position the
    // press falls through to the next handler.
    BackHandler(enabled = state.isExpanded) {
        coroutineScope.launch {
            state.hide()
        }
    }
    BoxWithConstraints(
        modifier.fillMaxSize()
    ) {
        val fullHeight = constraints.maxHeight.toFloat()
        // The sheet height is a fixed share of the available height; with maxHeight 2000 px the
        // sheet is 840 px tall.
        val calendarHeightFloat = (fullHeight * 0.42f)
        val dockedAtBottomHeightFloat = with(LocalDensity.current) {
            dockedAtBottomHeight.toPx()
        }
        // Anchors are pixel offsets from the top of the box. With 2000 px height and 72dp equal to
        // 144 px at density 2, DockedAtBottom sits at 1856 and Expanded at 1160. They are rebuilt
        // whenever any of the three sizes changes.
        val anchors = remember(fullHeight, dockedAtBottomHeightFloat, calendarHeightFloat) {
            mapOf(
                fullHeight - dockedAtBottomHeightFloat to DockedAtBottom,
                fullHeight - calendarHeightFloat to Expanded
            )
        }

        Box {
            content(PaddingValues(bottom = dockedAtBottomHeight))
            // Scrim takes State objects, so progress and dismissibility are wrapped here; the
            // remember keys create a new wrapper whenever the read value changes.
            val swipeProgress = remember(state.progress) {
                derivedStateOf { state.progress }
            }
            val canDismiss = remember(state.currentValue) {
                derivedStateOf { state.isDismissible }
            }
            Scrim(
                swipeProgress = swipeProgress,
                canDismiss = canDismiss,
                onDismiss = {
                    coroutineScope.launch {
                        state.hide()
                    }
                }
            )
        }

        // The Surface is always full calendar height and is moved by the state's offset, so in the
        // docked position only its top strip is on screen. The swipeable modifier drives the state
        // between the two anchors with no extra resistance past them. The state's nested-scroll
        // connection receives the same anchors, so scrolls inside the grid pass through it.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(with(LocalDensity.current) {
                    calendarHeightFloat.toDp()
                })
                .nestedScroll(state.nestedScrollConnection(anchors))
                .padding(top = 16.dp)
                .offset { state.sheetOffset() }
                .swipeable(
                    state = state,
                    anchors = anchors,
                    orientation = Orientation.Vertical,
                    resistance = null
                ),
            shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
            tonalElevation = 2.dp,
            shadowElevation = 16.dp
        ) {
            CalendarSheetContent(
                modifier = contentModifier,
                state = state,
                onDateSelected = onDateSelected,
                onToggleSheetState = {
                    coroutineScope.launch {
                        // The decision uses targetValue rather than currentValue, so a tap during
                        // an animation reverses the direction the sheet is heading in.
                        if (state.targetValue == Expanded) {
                            state.hide()
                        } else {
                            state.show()
                        }
                    }
                }
            )
        }
    }
}

/**
 * Serves both as the docked anchor distance from the bottom and as the bottom padding given to the
 * caller's content.
 */
internal val dockedAtBottomHeight = 72.dp

/**
 * Builds the sheet body from a bar, a weekday header and a lazy grid in which each month is a
 * full-width header followed by its day cells.
 */
@Composable internal fun CalendarSheetContent(
    modifier: Modifier = Modifier,
    state: CalendarBottomSheetState,
    onDateSelected: (LocalDate) -> Unit,
    onToggleSheetState: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val lazyState = rememberLazyGridState()
    // The constant key runs this once when the content enters composition. Item 0 is the first
    // month's header, so scrolling to item 1 brings the first row of days to the top.
    LaunchedEffect("trigger_scroll") {
        lazyState.animateScrollToItem(1)
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DateSelectionBar(
            selectedDate = state.selectedDate,
            enabledDateRange = state.enabledDateRange,
            isExpanded = state.targetValue == Expanded,
            onDateSelected = onDateSelected,
            onClick = onToggleSheetState
        )
        WeekDays()
        LazyVerticalGrid(columns = GridCells.Fixed(7), state = lazyState) {
            // A month's cells come from validMonthDays at the same index. Null entries render as
            // empty boxes of the same size, which keeps later dates in their weekday column.
            // Because each header spans the full line, every month's cell list starts at column 0.
            state.months.forEachIndexed { currentMonthIndex, month ->
                val monthYearString =
                    "${month.month.getDisplayName(TextStyle.FULL, Locale.getDefault())} ${month.year}"
                item(span = { GridItemSpan(maxLineSpan) }) {
                    MonthHeader(monthYearString)
                }
                val validMonthsForCurrentState =
                    state.validMonthDays[currentMonthIndex]
                itemsIndexed(validMonthsForCurrentState) { monthDayIndex, currentCell ->
                    val scrollToSelectedDate: () -> Unit = {
                        coroutineScope.launch {
                            state.scrollToSelectedDate(lazyState)
                        }
                    }
                    if (currentCell == null) {
                        Box(
                            modifier = Modifier
                                .heightIn(min = 48.dp)
                                .aspectRatio(1f)
                                .padding(4.dp)
                        )
                    } else {
                        // Row bounds are computed within the month's own list. For index 10, the
                        // position is 3, the row spans indexes 7 to 13, and the end is cut to
                        // lastIndex for a short final row.
                        val positionInCurrentRow = monthDayIndex % 7
                        val firstIndexInCurrentRow = monthDayIndex - positionInCurrentRow
                        val lastIndexInCurrentRow = (firstIndexInCurrentRow + 6)
                            .coerceAtMost(validMonthsForCurrentState.lastIndex)
                        // Marks which positions of the current week row hold a date
                        val weekArrangement =
                            BitSet(7).apply {
                                (firstIndexInCurrentRow..lastIndexInCurrentRow).forEach { index ->
                                    if (validMonthsForCurrentState[index] != null) {
                                        set(index % 7)
                                    }
                                }
                            }
                        // A side loses its padding when the neighbouring cell holds a date, so
                        // consecutive dates touch. A cell in the first column, or next to a blank,
                        // keeps 4dp.
                        val paddingStart =
                            if (positionInCurrentRow > 0 && weekArrangement[positionInCurrentRow - 1]) 0.dp else 4.dp
                        // At position 6 this reads bit 7, which a BitSet reports as unset, so the
                        // last column always keeps its end padding.
                        val paddingEnd = if (weekArrangement[positionInCurrentRow + 1]) 0.dp else 4.dp
                        // Both ends of the enabled range are inclusive; dates outside it still
                        // render, but selection is disabled.
                        val enabled =
                            currentCell.let {
                                it.isEqualOrAfter(state.enabledDateRange.first) && it.isEqualOrBefore(
                                    state.enabledDateRange.second
                                )
                            }
                        DateCell(
                            date = currentCell,
                            selectedDate = state.selectedDate,
                            modifier = Modifier
                                .heightIn(min = 48.dp)
                                .aspectRatio(1f)
                                .padding(start = paddingStart, top = 4.dp, end = paddingEnd, bottom = 4.dp),
                            enabled = enabled,
                            onDateSelected = onDateSelected,
                            scrollToSelectedDate = scrollToSelectedDate
                        )
                    }
                }
            }
        }
    }
}

/**
 * The whole row toggles the sheet and is read as a single description of the selected day, with
 * the hint switching between hide and show. The arrows step one day through previousDay and
 * nextDay. Each arrow is disabled once selectedDate reaches the matching bound, because the
 * comparisons are strict.
 */
@OptIn(ExperimentalMaterialApi::class) @Composable internal fun DateSelectionBar(
    modifier: Modifier = Modifier,
    selectedDate: LocalDate,
    enabledDateRange: Pair<LocalDate, LocalDate>,
    isExpanded: Boolean,
    onDateSelected: (LocalDate) -> Unit,
    onClick: () -> Unit
) {
    val voiceDateText =
        stringResource(
            id = R.string.purchase_timetable_dateSelectionBar_voice,
            selectedDate.getDayOfWeekWithDate()
        )
    val desc = if (isExpanded) {
        stringResource(id = R.string.purchase_timetable_dateSelectionBar_hideAction_voice)
    } else {
        stringResource(id = R.string.purchase_timetable_dateSelectionBar_showAction_voice)
    }
    // Only the date text uses the crossfaded value; the arrow handlers and their enabled flags
    // always use the current selectedDate.
    Crossfade(targetState = selectedDate) { date ->
        Row(
            modifier = modifier
                .semantics {
                    contentDescription = voiceDateText
                }
                .height(56.dp)
                .clickable(onClickLabel = desc, onClick = onClick),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = {
                    previousDay(onDateSelected, selectedDate)
                }, enabled = enabledDateRange.first.isBefore(selectedDate)
            ) {
                PreviousDayIcon(modifier)
            }
            // The pattern is applied with the default locale, so in English the 6th of March reads
            // "6 Mar".
            val formatPattern = "d MMM"
            val formattedDate = date.format(
                DateTimeFormatter.ofPattern(formatPattern)
            )
            // The text is hidden from accessibility because the row already announces
            // voiceDateText, which avoids a double reading.
            Text(
                text = formattedDate,
                modifier = Modifier
                    .clearAndSetSemantics { }
                    .weight(1f)
                    .wrapContentSize(),
                textAlign = TextAlign.Center
            )
            IconButton(
                onClick = {
                    nextDay(onDateSelected, selectedDate)
                }, enabled = enabledDateRange.second.isAfter(selectedDate)
            ) {
                NextDayIcon(modifier)
            }
        }
    }
}

/**
 * DateFormatSymbols weekday arrays are indexed by the Calendar day constants and have an unused
 * first slot. Filtering it out leaves seven names, starting with Sunday.
 */
@Composable internal fun WeekDays(modifier: Modifier = Modifier) {
    val weekdayShortNamesWithoutEmpty =
        DateFormatSymbols.getInstance(Locale.getDefault()).shortWeekdays.filter { it.isNotBlank() }
    val weekdayNamesWithoutEmpty =
        DateFormatSymbols.getInstance(Locale.getDefault()).weekdays.filter { it.isNotBlank() }
    // Calendar's firstDayOfWeek runs from 1 for Sunday to 7, so subtracting one gives an index
    // into the filtered list. In a Monday-first locale the value is 1, so the columns read Mon to
    // Sun and (1 + 6) % 7 wraps back to Sunday.
    val firstDayOfWeek = (
        Calendar.getInstance(Locale.getDefault())
            .firstDayOfWeek
        ) - 1
    Row(modifier = modifier.padding(vertical = 12.dp)) {
        for (i in 0..6) {
            Text(
                text = weekdayShortNamesWithoutEmpty[(firstDayOfWeek + i) % 7],
                modifier = Modifier
                    .weight(1f)
                    .semantics {
                        contentDescription =
                            weekdayNamesWithoutEmpty[(firstDayOfWeek + i) % 7]
                    },
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Draws a single day as a circular, selectable cell. Selection grows a filled circle through an
 * animated progress from 0 to 1, and the text colour is inverted to contrast with it.
 */
@Composable fun DateCell(
    enabled: Boolean,
    date: LocalDate,
    selectedDate: LocalDate,
    modifier: Modifier = Modifier,
    onDateSelected: (LocalDate) -> Unit,
    scrollToSelectedDate: () -> Unit
) {
    val isSelected = date == selectedDate
    val background = MaterialTheme.colorScheme.surface
    val selectedBackground = MaterialTheme.colorScheme.onSurface
    val sizeProgress by animateFloatAsState(if (isSelected) 1f else 0f)
    // The constant key runs this once per cell when it enters composition. A cell composed while
    // selected therefore asks the grid to scroll to it, which includes the initial selection.
    LaunchedEffect("init_scroll") {
        if (isSelected) {
            scrollToSelectedDate()
        }
    }
    val contentDescription = date.getDayOfWeekWithDate()
    Box(
        modifier = modifier
            .semantics(mergeDescendants = true) {
                this.contentDescription = contentDescription
            }
            .clip(CircleShape)
            .drawBehind {
                // The full radius is 45% of the cell width, so a 48 px cell gets a 21.6 px circle.
                // On deselection the colour switches at once to the surface colour while the
                // radius shrinks back to zero.
                val circleRadius = sizeProgress * (size.width * 0.9f / 2)
                drawCircle(
                    color = if (isSelected) selectedBackground else background,
                    radius = circleRadius,
                    center = center
                )
            }
            .selectable(selected = isSelected, enabled = enabled) {
                // The date is reported first and the scroll is requested afterwards, so
                // scrollToSelectedDate works from whatever selection the state holds after the
                // callback.
                onDateSelected(date)
                scrollToSelectedDate()
            },
        contentAlignment = Alignment.Center
    ) {
        val fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
        val fontColor = if (isSelected) {
            MaterialTheme.colorScheme.surface
        } else {
            MaterialTheme.colorScheme.onSurface
        }
        Text(
            text = date.getDayOfMonth().toString(),
            modifier = modifier
                .wrapContentSize()
                .clearAndSetSemantics { },
            color = fontColor.copy(alpha = if (!enabled) 0.38f else 1f),
            fontWeight = fontWeight
        )
    }
}

/**
 * Dims everything behind the sheet in proportion to how far it is open. It accepts taps and an
 * accessibility click to dismiss only when the state allows dismissal.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable internal fun Scrim(
    swipeProgress: State<SwipeProgress<CalendarBottomSheetValue>>,
    canDismiss: State<Boolean>,
    onDismiss: () -> Unit
) {
    // SwipeProgress.fraction measures movement towards `to`, so any swipe that is not from docked
    // to expanded is inverted. A sheet 30% of the way from Expanded back to DockedAtBottom gives
    // progress 0.7. When settled, progress is 1 for Expanded and 0 otherwise.
    val progress = swipeProgress.value.let { value ->
        if (value.from != value.to) {
            if (value.from == DockedAtBottom && value.to == Expanded) {
                value.fraction
            } else {
                1 - value.fraction
            }
        } else if (value.to == Expanded) {
            1f
        } else {
            0f
        }
    }
    val alpha by remember(progress) {
        // The darkest scrim is 32% alpha; at half progress the alpha is 0.16.
        derivedStateOf { (progress * 0.32).coerceAtLeast(0.0).toFloat() }
    }
    val hideCalendarContentDescription = stringResource(id = R.string.purchase_timetable_hideAction_voice)
    // When dismissal is not allowed, the plain Modifier leaves the scrim with no pointer or click
    // handling.
    val dismissModifier by remember(canDismiss.value) {
        derivedStateOf {
            if (canDismiss.value) {
                Modifier
                    .pointerInput(onDismiss) {
                        detectTapGestures { onDismiss() }
                    }
                    .semantics(mergeDescendants = true) {
                        contentDescription = hideCalendarContentDescription
                        onClick {
                            onDismiss()
                            // Returning true reports the accessibility click as handled.
                            true
                        }
                    }
            } else {
                Modifier
            }
        }
    }
    val scrimBaseColor = MaterialTheme.colorScheme.onSurface
    Canvas(
        Modifier
            .fillMaxSize()
            .then(dismissModifier)
    ) {
        drawRect(color = scrimBaseColor.copy(alpha = alpha))
    }
}

/**
 * Shows the docked sheet with empty content and a no-op date callback, using the overload in which
 * the whole range is selectable.
 */
@Composable private fun CalendarPreview() {
    SJPreview {
        CalendarBottomSheet(
            state = rememberCalendarBottomSheetState(
                LocalDate.of(2021, Calendar.APRIL, 1) to
                    LocalDate.of(2021, Calendar.DECEMBER, 16),
                DockedAtBottom
            ),
            onDateSelected = { _ ->
            }
        ) { _ ->
        }
    }
}

/**
 * Same setup as the previous preview, pinned to the English locale so month and weekday names
 * render in English.
 */
@Composable @Preview(locale = "en") private fun CalendarPreviewEnglish() {
    SJPreview {
        CalendarBottomSheet(
            state = rememberCalendarBottomSheetState(
                LocalDate.of(2022, Calendar.MARCH, 6) to LocalDate.of(2022, Calendar.OCTOBER, 10),
                DockedAtBottom
            ),
            onDateSelected = { _ ->
            }
        ) { _ ->
        }
    }
}

/**
 * Inclusive upper-bound check, used together with isEqualOrAfter for the enabled-date test in the
 * grid.
 */
@Suppress("PrivateExtensionFunction") internal fun LocalDate.isEqualOrBefore(other: ChronoLocalDate) =
    this.isEqual(other) || this.isBefore(other)

@Suppress("PrivateExtensionFunction") internal fun LocalDate.isEqualOrAfter(other: ChronoLocalDate) =
    this.isEqual(other) || this.isAfter(other)

/**
 * Creates a state in which enabledDateRange limits which dates can be picked, while dateRange is
 * passed separately. Any key that compares unequal on a later recomposition creates a fresh state,
 * which returns the sheet to initialValue. A callback argument that is a new instance each time
 * has that effect.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun rememberCalendarBottomSheetState(
    initialValue: CalendarBottomSheetValue,
    animationSpec: AnimationSpec<Float> = SwipeableDefaults.AnimationSpec,
    confirmStateChange: (CalendarBottomSheetValue) -> Unit = { },
    enabledDateRange: Pair<LocalDate, LocalDate>,
    dateRange: Pair<LocalDate, LocalDate>
) = remember(
    initialValue,
    animationSpec,
    confirmStateChange,
    enabledDateRange,
    dateRange
) {
    CalendarBottomSheetState(
        initialValue = initialValue,
        animationSpec = animationSpec,
        enabledDateRange = enabledDateRange,
        dateRange = dateRange,
        onCalendarExpandedStateChanged = confirmStateChange
    )
}

/**
 * The overload for when every shown date is selectable: dateRange is passed as both the shown and
 * the enabled range. Its leading parameter order is what tells it apart from the other overload at
 * positional call sites.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun rememberCalendarBottomSheetState(
    dateRange: Pair<LocalDate, LocalDate>,
    initialValue: CalendarBottomSheetValue,
    animationSpec: AnimationSpec<Float> = SwipeableDefaults.AnimationSpec,
    confirmStateChange: (CalendarBottomSheetValue) -> Unit = { }
) = remember(
    initialValue,
    animationSpec,
    confirmStateChange,
    dateRange
) {
    CalendarBottomSheetState(
        initialValue = initialValue,
        animationSpec = animationSpec,
        enabledDateRange = dateRange,
        dateRange = dateRange,
        onCalendarExpandedStateChanged = confirmStateChange
    )
}
