/*
 * Shows NightTrainComfortDetailsRoute for a compartment resource identifier read from the typed
 * route arguments, with no view model.
 */
package se.sj.android.ticket.rebook

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import se.sj.android.departure.NightTrainComfortDetailsDestination
import se.sj.android.departure.NightTrainComfortDetailsRoute

internal class RebookTicketActivityDepartureDetailsClosure1x9(
  private val navigateUp: () -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
    // toRoute rebuilds the destination object from this entry's arguments, so the entry must have
    // been reached with a NightTrainComfortDetailsDestination.
    val args = backStackEntry.toRoute<NightTrainComfortDetailsDestination>()
    NightTrainComfortDetailsRoute(
      compartmentResourceIdentifier = args.compartmentResourceIdentifier,
      onNavigateUp = navigateUp,
    )
  }
}
