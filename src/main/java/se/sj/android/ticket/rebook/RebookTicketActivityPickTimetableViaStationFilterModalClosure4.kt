/*
 * Supplies the composable content for the via-station filter modal, passing the navigate-up
 * callback and a station-selection callback to RebookPickViaStationFilterRoute without any view
 * model of its own.
 */
package se.sj.android.ticket.rebook

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import se.sj.android.fagus.model.shared.Station
import se.sj.android.ticket.rebook.timetable.RebookPickViaStationFilterRoute

internal class RebookTicketActivityPickTimetableViaStationFilterModalClosure4(
  private val onNavigateUp: () -> Unit,
  private val onStationSelected: (Station) -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override operator fun invoke(
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
  ) {
    // Each selected station is passed to onStationSelected unchanged.
    RebookPickViaStationFilterRoute(
      onNavigateUp = onNavigateUp,
      onStationSelected = { onStationSelected(it) },
    )
  }
}
