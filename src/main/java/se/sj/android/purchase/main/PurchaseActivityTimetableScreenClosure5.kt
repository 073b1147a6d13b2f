/*
 * Builds the timetable destination from the navigation arguments and creates a TimetableViewModel
 * from them plus the activity state. Any picked via station moves into the view model before
 * TimetableRoute is rendered. Choosing a departure first stores the applied filters for that
 * direction, then forwards the id.
 */
package se.sj.android.purchase.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry

import java.time.LocalDate

import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.fagus.model.shared.Station
import se.sj.android.purchase.timetable.TimetableRoute
import se.sj.android.purchase.timetable.TimetableViewModel
import se.sj.android.purchase.timetable.state.TimetableState

internal class PurchaseActivityTimetableScreenClosure5(
  private val onNavigateUp: () -> Unit,
  private val onPickViaStationFilter: () -> Unit,
  private val activity: PurchaseActivity,
  private val onDepartureSelected: (String) -> Unit
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override operator fun invoke(
    modalScreen: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
  ) {
    // Without arguments nothing is drawn for this entry.
    val arguments = backStackEntry.arguments ?: return
    // direction must be present and exactly match a SearchJourneyDirection name, or this throws.
    val direction = arguments.getString("direction")!!.let {
      SearchJourneyDirection.valueOf(it)
    }
    // date must be an ISO yyyy-MM-dd string; a missing or malformed value throws.
    val date = LocalDate.parse(arguments.getString("date"))
    val searchId = arguments.getString("search_id")
    val highlightedDepartureId = arguments.getString("highlighted_departure_id")
    val viewModel = hiltViewModel<TimetableViewModel, TimetableViewModel.Factory>(
        creationCallback = { factory ->
          factory.create(activity.state as TimetableState, direction, date, searchId, highlightedDepartureId,
              backStackEntry.savedStateRegistry)
        })
    // Hand a via station picked on another screen over to the view model
    val station = backStackEntry.savedStateHandle.get<Station>("viaStation")
    if (station != null) {
      viewModel.savedStateHandle.set("viaStation", station)
      // Clearing the key stops the same station from being handed over again on a later
      // recomposition.
      backStackEntry.savedStateHandle.set("viaStation", null)
    }
    TimetableRoute(viewModel, onNavigateUp, { id, filters ->
      activity.state.setAppliedFilters(direction, filters)
      onDepartureSelected(id)
    }, onPickViaStationFilter)
  }
}
