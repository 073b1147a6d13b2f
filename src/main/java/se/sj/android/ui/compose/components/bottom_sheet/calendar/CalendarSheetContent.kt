/*
 * Shows a month-by-month date picker as a seven-column lazy grid: an optional month selector, a
 * weekday header, then for each month of CalendarState a full-width title item followed by that
 * month's valid days. DateCell draws one day, with an animated filled circle when selected and a
 * ring when it is today, and reports taps through onDateSelected. getCalendarDateIndex turns a
 * date into a flat grid item index, which is used to jump to the selected date on first
 * composition and to animate there after later selection changes. Two extensions give inclusive
 * date comparisons.
 */
package se.sj.android.ui.compose.components.bottom_sheet.calendar

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import java.text.DateFormatSymbols
import java.time.LocalDate
import java.time.YearMonth
import java.time.chrono.ChronoLocalDate
import java.time.format.TextStyle
import java.util.Calendar

import se.sj.android.ui.compose.components.Application
import se.sj.android.ui.compose.components.R
import se.sj.android.ui.compose.components.SJPreview

/**
 * Builds the grid items from calendarState and keeps the selected date in view; requester is
 * handed to each month's day items.
 */
@Composable
fun CalendarSheetContent(
    modifier: Modifier = Modifier,
    calendarState: CalendarState,
    monthSelectorContent: (@Composable () -> Unit)?,
    onDateSelected: (LocalDate) -> Unit,
    requester: FocusRequester = remember { FocusRequester() },
) {
    val lazyGridState = rememberLazyGridState()

    // Saved across recreation, so the instant first jump happens once and later changes animate
    // instead.
    var initialScrollCalled by rememberSaveable {
        mutableStateOf(false)
    }

    Column(
        modifier = modifier,
    ) {
        monthSelectorContent?.invoke()

        WeekDays()

        // Seven fixed columns line up with the seven labels drawn by WeekDays.
        LazyVerticalGrid(
            columns = GridCells.Fixed(7),
            state = lazyGridState,
        ) {
            // Pairs months and validMonthDays by position, so both lists must share length and
            // order.
            calendarState.months.forEachIndexed { index, month ->
                val title = "${month.month.getDisplayName(TextStyle.FULL, Application.applicationLocale)} ${month.year}"

                // The title spans a whole row but is still one grid item, which
                // getCalendarDateIndex counts with its +1 per month.
                item(
                    span = { GridItemSpan(maxLineSpan) },
                    content = CalendarSheetContentCalendarSheetContentClosure2x1x1x1x2(title),
                )

                val validMonthDays = calendarState.validMonthDays[index]

                items(
                    count = validMonthDays.size,
                    contentType = CalendarSheetContentCalendarSheetContentLambdaLambdaLambdaLambdaInlinedItemsIndexedDefaultClosure7x6x5x4x3(
                        validMonthDays,
                    ),
                    itemContent = CalendarSheetContentCalendarSheetContentLambdaLambdaLambdaLambdaInlinedItemsIndexedDefaultClosure7x6x5x4x4(
                        validMonthDays,
                        calendarState,
                        onDateSelected,
                        requester,
                    ),
                )
            }
        }
    }

    // We need to scroll to the initial date
    if (!initialScrollCalled) {
        // Keyed on Unit, so it runs once and jumps without animation; setting the flag recomposes
        // into the else branch, whose first run targets the item already shown.
        LaunchedEffect(Unit) {
            val index = calendarState.getCalendarDateIndex(date = calendarState.selectedDate)

            lazyGridState.scrollToItem(index)

            initialScrollCalled = true
        }
    } else {
        // Restarts whenever selectedDate changes and animates the scroll to the new date's item.
        LaunchedEffect(calendarState.selectedDate) {
            val index = calendarState.getCalendarDateIndex(date = calendarState.selectedDate)

            lazyGridState.animateScrollToItem(index)
        }
    }
}

/**
 * Counts the title items of every month up to and including the date's month, plus all valid days
 * of earlier months, plus the date's position in its own month. Example: months Jan, Feb, Mar with
 * 31, 28, 31 valid days and Feb 10 at position 9 give (1 + 1) + (31 + 9) = 42, which is Feb 10's
 * item after Jan's title at 0, its days at 1–31 and Feb's title at 32.
 */
private fun CalendarState.getCalendarDateIndex(date: LocalDate): Int {
    // indexOf returns -1 for a month outside the list; coercing to 0 falls back to the first
    // month.
    var monthsToTravers = months.indexOf(YearMonth.of(date.year, date.month)).coerceAtLeast(0)

    // A date not among the month's valid days gives -1, coerced to 0, which points at the month's
    // first valid day.
    val selectedDateIndex = validMonthDays[monthsToTravers].indexOf(date).coerceAtLeast(0)

    var totalDatesCount = 0

    validMonthDays.forEachIndexed { index, localDates ->
        if (index < monthsToTravers) {
            totalDatesCount += localDates.size
        }
    }

    var totalSum = totalDatesCount + selectedDateIndex
    totalSum = totalSum.coerceAtLeast(0)

    // plus 1 to add up the month that we started with
    return (monthsToTravers + 1) + totalSum
}

@Composable
private fun WeekDays(
    modifier: Modifier = Modifier,
) {
    // DateFormatSymbols weekday arrays have an empty element at index 0, so filtering blanks
    // leaves seven names starting with Sunday.
    val shortWeekdays = DateFormatSymbols.getInstance(Application.applicationLocale).shortWeekdays.filter { it.isNotBlank() }
    val weekDaysSharedContentDescriptions =
        DateFormatSymbols.getInstance(Application.applicationLocale).weekdays.filter { it.isNotBlank() }

    // Calendar numbers Sunday as 1, so subtracting 1 gives an index into the Sunday-first list.
    // For a Monday-first locale it is 1, and the seventh column uses (1 + 6) % 7 = 0, which is
    // Sunday.
    val firstDayOfTheWeek = Calendar.getInstance(Application.applicationLocale).firstDayOfWeek - 1

    Row(
        modifier = modifier.padding(vertical = 12.dp),
    ) {
        repeat(7) {
            val weekdayIndex = (firstDayOfTheWeek + it) % 7
            val weekday = shortWeekdays[weekdayIndex]

            // Hidden from accessibility services
            Text(
                text = weekday,
                modifier = Modifier
                    .weight(1f)
                    .semantics(mergeDescendants = false) {
                        // The header is kept out of accessibility; each enabled day cell announces
                        // its own weekday.
                        invisibleToUser()
                    },
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Draws one day as a circular, selectable cell whose look depends on being selected, today or
 * disabled.
 */
@Composable
internal fun DateCell(
    enabled: Boolean,
    date: LocalDate,
    selectedDate: LocalDate,
    modifier: Modifier = Modifier,
    onDateSelected: (LocalDate) -> Unit,
    isToday: Boolean = false,
    selectedDateFocusRequester: FocusRequester,
) {
    val isSelectedDate = date == selectedDate

    val selectedDateColor = MaterialTheme.colorScheme.primary

    val selectedDateDotColor = if (isSelectedDate) {
        Color.White
    } else {
        Color.Transparent
    }

    val dateToDotRatio = 0.9f

    // Goes from 0 to 1 as the date becomes selected and back when deselected, scaling the filled
    // circle's radius.
    val sizeAnimationState = animateFloatAsState(
        targetValue = if (isSelectedDate) {
            1f
        } else {
            0f
        },
        label = "Calendar date $date",
    )

    val contentDescription = getDayOfWeekWithDate(date = date)

    val sizeDrawBehind = Modifier.drawBehind {
        // The radius is the animation progress times 45% of the cell width. For a 40 px cell that
        // is fully selected: 1 × (40 × 0.9 / 2) = 18 px.
        val currentDotSize = sizeAnimationState.value * ((size.width * dateToDotRatio) / 2)

        drawCircle(
            color = if (isSelectedDate) selectedDateColor else Color.Transparent,
            radius = currentDotSize,
            center = center,
        )
    }

    // The ring for today is drawn only when today is not selected, at full radius with a 1 dp
    // stroke.
    val drawBelowDrawBehind = when {
        isToday && !isSelectedDate -> {
            Modifier.drawBehind {
                val currentDotSize = 1f * ((size.width * dateToDotRatio) / 2)

                drawCircle(
                    color = selectedDateColor,
                    radius = currentDotSize,
                    center = center,
                    style = Stroke(
                        width = 1.dp.toPx(),
                    ),
                )
            }
        }

        else -> {
            Modifier
        }
    }

    // The circle clip, the two background drawings and the selection behaviour all apply to this
    // one modifier. The focus requester is attached only to the selected cell, so requesting focus
    // lands on it.
    val dateCellModifier = modifier
        .semantics(mergeDescendants = true) {
            // Disabled dates are hidden from accessibility services. Enabled ones are read with
            // the spoken label from getDayOfWeekWithDate.
            if (enabled) {
                this.contentDescription = contentDescription
            } else {
                invisibleToUser()
            }
        }
        .clip(CircleShape)
        .then(sizeDrawBehind)
        .then(drawBelowDrawBehind)
        .then(
            if (isSelectedDate) {
                Modifier.focusRequester(selectedDateFocusRequester)
            } else {
                Modifier
            },
        )
        .selectable(selected = isSelectedDate, enabled = enabled) {
            onDateSelected(date)
        }

    Box(
        modifier = dateCellModifier,
        contentAlignment = Alignment.Center,
    ) {
        val txtWeight = if (isSelectedDate) {
            FontWeight.Bold
        } else {
            FontWeight.Normal
        }

        // Selected text is white on the primary-colored circle. Disabled dates drop to 0.38 alpha.
        val txtColor = if (selectedDate == date) {
            selectedDateDotColor
        } else {
            MaterialTheme.colorScheme.onSurface
        }.run {
            copy(alpha = if (enabled) 1f else 0.38f)
        }

        // The text's own semantics are cleared so the cell's merged description is the only thing
        // announced.
        Text(
            text = date.dayOfMonth.toString(),
            modifier = modifier
                .wrapContentSize()
                .clearAndSetSemantics {
                    // For TalkBack (Voice over).
                },
            color = txtColor,
            fontWeight = txtWeight,
        )
    }
}

/**
 * Fills a string resource with the full weekday name, the day number and the full month name in
 * the application locale.
 */
@Composable
private fun getDayOfWeekWithDate(date: LocalDate): String {
    return stringResource(
        id = R.string.compose_components_localDateDay_voice,
        date.dayOfWeek.getDisplayName(TextStyle.FULL, Application.applicationLocale),
        date.dayOfMonth,
        date.month.getDisplayName(TextStyle.FULL, Application.applicationLocale),
    )
}

/**
 * Uses isEqual and isBefore, which compare position on the time-line, so a date equal to other
 * counts.
 */
fun LocalDate.isEqualOrBefore(other: ChronoLocalDate): Boolean {
    return this.isEqual(other) || this.isBefore(other)
}

/**
 * Inclusive counterpart of isEqualOrBefore, using isAfter.
 */
fun LocalDate.isEqualOrAfter(other: ChronoLocalDate): Boolean {
    return this.isEqual(other) || this.isAfter(other)
}

/**
 * Preview with today selected and dates enabled from today to one year ahead.
 */
@SJPreview
@Composable
private fun CalendarSheetContentPreview() {
    SJPreview {
        CalendarSheetContent(
            calendarState = rememberCalendarState(
                selectedDate = LocalDate.now(),
                enabledDateRange = LocalDate.now() to LocalDate.now().plusYears(1),
            ),
            monthSelectorContent = null,
            onDateSelected = {},
        )
    }
}
