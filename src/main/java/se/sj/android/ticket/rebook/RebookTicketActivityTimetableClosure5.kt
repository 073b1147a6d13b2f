/*
 * Builds the rebooking timetable destination. It creates a view model from the route arguments,
 * passes on any via station stored in the entry's saved state, and then renders
 * RebookTimetableRoute with the navigation callbacks.
 */
package se.sj.android.ticket.rebook

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import java.time.LocalDate
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.fagus.model.shared.Station
import se.sj.android.ticket.rebook.timetable.RebookTimetableRoute
import se.sj.android.ticket.rebook.timetable.RebookTimetableViewModel

@Suppress("LongParameterList", "MaxLineLength")
internal class RebookTicketActivityTimetableClosure5(
  private val onNavigateUp: () -> Unit,
  private val onSelectedDeparture: (String) -> Unit,
  private val onPickViaStationFilter: () -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override operator fun invoke(
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
  ) {
    // direction and date are required: a missing bundle or key throws NullPointerException, an
    // unknown direction name makes valueOf throw, and the date must be in ISO yyyy-MM-dd form. The
    // two validity dates are optional and become null when absent, and a missing flexibility flag
    // reads as false.
    val viewModel = hiltViewModel(
      creationCallback = { factory: RebookTimetableViewModel.Factory ->
        factory.create(
          direction = SearchJourneyDirection.valueOf(backStackEntry.arguments!!.getString("direction")!!),
          departureDate = LocalDate.parse(backStackEntry.arguments!!.getString("date")!!),
          initialSearchId = backStackEntry.arguments!!.getString("initial_search_id"),
          validDisruptionRebookFrom = backStackEntry.arguments!!.getString("rebook_valid_from")?.let(LocalDate::parse),
          validDisruptionRebookTo = backStackEntry.arguments!!.getString("rebook_valid_to")?.let(LocalDate::parse),
          hasRebookableFlexibility = backStackEntry.arguments!!.getBoolean("has_rebookable_flexibility"),
          currentDepartureId = backStackEntry.arguments!!.getString("highlighted_departure_id"),
          savedStateRegistry = backStackEntry.savedStateRegistry,
        )
      },
    )
    // Hand a via station picked in the filter modal over to the view model once.
    val savedStateHandle = backStackEntry.savedStateHandle
    // The value is read on every composition, so the check below runs each time.
    val viaStation = savedStateHandle.get<Station>("viaStation")
    if (viaStation != null) {
      // The station is copied into the view model's own handle under the same key.
      viewModel.savedStateHandle["viaStation"] = viaStation
      // Clearing the entry's key means later recompositions find null and do not overwrite a via
      // station the view model has since changed.
      savedStateHandle["viaStation"] = null
    }
    // A departure chosen in the route reaches onSelectedDeparture as a String.
    RebookTimetableRoute(
      viewModel = viewModel,
      onNavigateUp = onNavigateUp,
      onDepartureSelected = onSelectedDeparture,
      onPickViaStationFilter = onPickViaStationFilter,
    )
  }
}
