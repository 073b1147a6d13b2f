/*
 * An immutable snapshot of the selection screen. travelPasses is null until the first fetch
 * finishes, and an empty selectedCategories means every category is shown.
 */
package com.melsanor.travel_pass.select

import java.time.LocalDate
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.TravelPassOffer
import se.sj.android.ui.compose.components.bottom_sheet.calendar.CalendarState

data class UiState(
	val isLoading: Boolean,
	val exception: Exception?,
	val route: Route,
	val travelPasses: List<TravelPassOffer>?,
	val calendarState: CalendarState,
	val selectedDate: LocalDate,
	val categories: List<TravelPassCategory>,
	val selectedCategories: List<TravelPassCategory>,
)
