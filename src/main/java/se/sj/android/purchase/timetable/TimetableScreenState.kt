/*
 * Holds one immutable snapshot of what the timetable screen draws: loading, empty and error
 * status, list scroll state, search heading and date pickers, the departures with their view type
 * and filter count, and free-change rebooking details. As a data class it is changed through copy,
 * and equality compares every field, including the LazyListState and filters objects.
 */
package se.sj.android.purchase.timetable

import androidx.compose.foundation.lazy.LazyListState
import java.time.LocalDate
import se.sj.android.fagus.model.shared.Comfort
import se.sj.android.fagus.model.shared.JourneyChangeDepartureForFreeRule
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.purchase.timetable.filter.MutableTimetableFilters
import se.sj.android.purchase.timetable.ui.TimetableDepartureState
import se.sj.android.purchase.timetable.ui.calendar.PickDateBarState
import se.sj.android.ui.compose.components.bottom_sheet.calendar.CalendarState
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState

/**
 * changeDepartureForFreeRule is the only parameter with a default, so callers can omit it and get
 * null, which hides the free-change info.
 */
data class TimetableScreenState(
    val isLoading: Boolean,
    val isEmpty: Boolean,
    val hasError: Boolean,
    val errorDialog: GenericErrorDialogState?,
    val listState: LazyListState,

    val title: String,
    val direction: SearchJourneyDirection,
    val calendarState: CalendarState,
    val pickDateBarState: PickDateBarState,

    val departures: List<TimetableDepartureState>,
    val prioSwitchState: PrioSwitchState,
    val route: Route,
    val timetableViewType: TimetableViewType,
    val numberOfAppliedFilters: Int,
    val preferredComfort: Comfort?,

    val disruptionRebookValidity: Pair<LocalDate, LocalDate>?,
    val currentJourneyIndex: Int,
    val changeDepartureForFreeRule: JourneyChangeDepartureForFreeRule? = null,
    val isFiltersFeatureFlagEnabled: Boolean,
    val mutableFilters: MutableTimetableFilters,
) {
    /**
     * Computed on every read instead of stored, so it can never disagree with
     * changeDepartureForFreeRule after a copy.
     */
    val shouldShowChangeDepartureForFreeInfo: Boolean
        get() = changeDepartureForFreeRule != null
}
