// Stand-in: the select screen's view model state, which this package lacked (fields as SelectTravelPassViewModel builds it).
package se.sj.android.purchase.travel_pass.select

import com.melsanor.travel_pass.select.TravelPassCategory
import java.time.LocalDate
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.TravelPassOffer
import se.sj.android.ui.compose.components.bottom_sheet.calendar.CalendarState

/**
 * travelPasses is null until offers are available, while an empty list means none were found.
 */
data class UiState(
    val isLoading: Boolean,
    val exception: Exception?,
    val route: Route,
    val travelPasses: List<TravelPassOffer>?,
    val calendarState: CalendarState,
    val selectedDate: LocalDate,
    val sortedTravelPassCategories: List<TravelPassCategory>,
    val selectedTravelPassCategories: List<TravelPassCategory>,
)
