/*
 * Keeps the swipe state of a calendar bottom sheet that moves between a docked and an expanded
 * anchor, together with the month grid data for a date range. Construction checks the ranges.
 * `months` lists every month touched by the range, and `validMonthDays` lays each month out as
 * whole weeks of nullable cells. `scrollToSelectedDate` turns that layout into a grid item index.
 * `show` and `hide` animate the sheet and report the new value, while `nestedScrollConnection`
 * passes an inner list's vertical drags and flings to the sheet.
 */
package se.sj.android.purchase.timetable.calendar

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.NestedScrollSource.Companion.Drag
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import java.time.DateTimeException
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields
import java.util.Locale
import kotlin.math.roundToInt

@OptIn(ExperimentalMaterialApi::class)
class CalendarBottomSheetState(
  val dateRange: Pair<LocalDate, LocalDate> = LocalDate.now() to LocalDate.now().plusMonths(3),
  val enabledDateRange: Pair<LocalDate, LocalDate> = dateRange,
  initialValue: CalendarBottomSheetValue,
  animationSpec: AnimationSpec<Float> = SwipeableDefaults.AnimationSpec,
  private val onCalendarExpandedStateChanged: (CalendarBottomSheetValue) -> Unit = {},
) : SwipeableState<CalendarBottomSheetValue>(
  initialValue = initialValue,
  animationSpec = animationSpec,
  confirmStateChange = { newState ->
    onCalendarExpandedStateChanged(newState)
    true
  },
) {

  init {
    // Both enabled endpoints must lie inside dateRange, inclusive; otherwise construction throws
    // IllegalArgumentException.
    require(enabledDateRange.first.isEqualOrAfter(dateRange.first) && enabledDateRange.second.isEqualOrBefore(dateRange.second)) {
      "The enabled date range needs to be within the calendar's date range."
    }
    // Equal endpoints are allowed and give a single month.
    require(dateRange.first.isEqualOrBefore(dateRange.second)) {
      "The first date range component needs to be placed chronologically before the second component."
    }
  }

  // The range is widened to whole months, e.g. Mar 15 to Jun 2 becomes Mar 1 to Jun 30.
  private val startDate: LocalDate = dateRange.first.withDayOfMonth(1)
  private val endDate: LocalDate = dateRange.second.with(TemporalAdjusters.lastDayOfMonth())

  var selectedDate: LocalDate = LocalDate.now()

  // This is recomputed on every read; for Mar 1 to Jun 30 the month count between them is 3, so
  // 0..3 yields March through June.
  internal val months: List<YearMonth>
    get() = (0..ChronoUnit.MONTHS.between(
      startDate,
      endDate
    )).map { YearMonth.from(startDate).plusMonths(it) }

  // This is built once at construction. Each month gets weeks × 7 cells, with the week count taken
  // from the default locale's week-of-month of its last day minus that of its first day, plus one.
  internal val validMonthDays = months.map { month ->
    val firstDayOfWeek = WeekFields.of(Locale.getDefault()).dayOfWeek()

    (month.atEndOfMonth().get(WeekFields.of(Locale.getDefault()).weekOfMonth()) - month.atDay(1).get(
      WeekFields.of(Locale.getDefault()).weekOfMonth()
    ) + 1)
      .let { numberOfWeeks ->
        buildList<LocalDate?>(numberOfWeeks * 7) {
          // Counts the null cells emitted so far, so index + 1 - offset is the next day number
          // still to place.
          var offset = 0

          repeat(numberOfWeeks * 7) { index ->
            add(
              try { // Checking for a correct week day
                // The localized day-of-week (1..7) must match the cell's column. If the 1st falls
                // on localized day 3, cells 0 and 1 become null and cell 2 holds day 1.
                if (index % 7 + 1 == firstDayOfWeek.getFrom(month.atDay(index + 1 - offset)).toInt())
                  month.atDay(index + 1 - offset)
                else {
                  offset++
                  null
                }
              } catch (e: DateTimeException) { // Catching invalid month dates, e.g. April 31st
                // Day numbers past the month's length throw, which turns the trailing cells of the
                // last week into nulls.
                offset++
                null
              }
            )
          }
        }
      }
  }

  val isExpanded: Boolean
    get() = currentValue == CalendarBottomSheetValue.Expanded

  // The sheet is dismissible exactly when it is expanded.
  val isDismissible: Boolean
    get() = isExpanded

  // Only the vertical swipe offset is used, rounded to whole pixels.
  fun sheetOffset(): IntOffset = IntOffset(0, offset.value.roundToInt())

  // Each month is a header item followed by its cells, so the selected date's item index counts
  // one header per month up to and including its own.
  suspend fun scrollToSelectedDate(lazyState: LazyGridState) {
    // A month outside the list falls back to the first month, and a date not found falls back to
    // its first cell.
    val monthIndex = months.indexOf(YearMonth.from(selectedDate)).coerceAtLeast(0)
    val itemsBefore = validMonthDays.take(monthIndex).sumOf { it.size + 1 }
    val dayIndex = validMonthDays[monthIndex].indexOf(selectedDate).coerceAtLeast(0)
    lazyState.animateScrollToItem(itemsBefore + 1 + dayIndex)
  }

  suspend fun hide() {
    if (isExpanded) {
      animateTo(CalendarBottomSheetValue.DockedAtBottom)
      // Runs only when the sheet actually changes; otherwise the call does nothing.
      onCalendarExpandedStateChanged(CalendarBottomSheetValue.DockedAtBottom)
    }
  }

  suspend fun show() {
    if (!isExpanded) {
      animateTo(CalendarBottomSheetValue.Expanded)
      onCalendarExpandedStateChanged(CalendarBottomSheetValue.Expanded)
    }
  }

  internal fun nestedScrollConnection(anchors: Map<Float, CalendarBottomSheetValue>) =
    object : NestedScrollConnection {
      override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val delta = available.toFloat()
        // Only upward (negative) drag deltas reach the sheet before the child list; the part the
        // sheet consumes is returned.
        return if (delta < 0 && source == Drag) {
          performDrag(delta).toOffset()
        } else {
          Offset.Zero
        }
      }

      override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
      ): Offset {
        // Whatever the child left unconsumed, in either direction, is given to the sheet.
        return if (source == Drag) {
          performDrag(available.toFloat()).toOffset()
        } else {
          Offset.Zero
        }
      }

      override suspend fun onPreFling(available: Velocity): Velocity {
        val toFling = Offset(available.x, available.y).toFloat()
        // An upward fling is taken by the sheet while it sits above its smallest anchor, and the
        // whole velocity is reported consumed. An empty anchors map throws here.
        return if (toFling < 0 && offset.value > anchors.keys.minOrNull()!!) {
          performFling(velocity = toFling)
          available
        } else {
          Velocity.Zero
        }
      }

      override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        // Any remaining velocity always settles the sheet onto an anchor.
        performFling(velocity = Offset(available.x, available.y).toFloat())
        return available
      }

      // Only the y axis matters; x is dropped.
      private fun Offset.toFloat(): Float = this.y

      private fun Float.toOffset(): Offset = Offset(0f, this)
    }

  companion object {
    @Composable
    fun preview(expanded: Boolean = false): CalendarBottomSheetState {
      val initialValue = if (expanded) {
        CalendarBottomSheetValue.Expanded
      } else {
        CalendarBottomSheetValue.DockedAtBottom
      }

      // Uses a one-year range with every date enabled.
      return CalendarBottomSheetState(
        initialValue = initialValue,
        enabledDateRange = LocalDate.now() to LocalDate.now().plusYears(1),
        dateRange = LocalDate.now() to LocalDate.now().plusYears(1),
      )
    }
  }
}
