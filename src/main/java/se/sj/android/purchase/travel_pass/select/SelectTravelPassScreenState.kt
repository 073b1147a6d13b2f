/*
 * Bundles everything the travel-pass selection screen renders into one immutable value: loading
 * flag, optional error dialog, route, offers, calendar, start date and category filters.
 */
package se.sj.android.purchase.travel_pass.select

import com.melsanor.travel_pass.select.TravelPassCategory
import androidx.compose.foundation.lazy.LazyListState
import java.time.LocalDate
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.TravelPassOffer
import se.sj.android.purchase.travel_pass.select.calendar.TravelPassCalendarHeaderState
import se.sj.android.ui.compose.components.bottom_sheet.calendar.CalendarState
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState

/**
 * As a data class, new states come from copy() and equals compares every property; travelPasses is
 * nullable, so null stays distinct from an empty offer list.
 */
data class SelectTravelPassScreenState(
    val isLoading: Boolean,
    val listState: LazyListState,
    val dialogState: GenericErrorDialogState?,
    val route: Route,
    val travelPasses: List<TravelPassOffer>?,
    val calendarState: CalendarState,
    val travelPassCalendarHeaderState: TravelPassCalendarHeaderState,
    val startDate: LocalDate,
    val categories: List<TravelPassCategory>,
    val selectedCategories: List<TravelPassCategory>,
)
