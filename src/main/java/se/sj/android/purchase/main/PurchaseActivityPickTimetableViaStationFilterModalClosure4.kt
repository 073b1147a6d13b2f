/*
 * Renders the via-station filter picker as a modal destination. It passes the navigate-up callback
 * straight through and wraps the station callback in a remembered lambda that is kept per
 * onStationSelected value.
 */
package se.sj.android.purchase.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry

import se.sj.android.fagus.model.shared.Station
import se.sj.android.purchase.timetable.PickViaStationFilterRoute

internal class PurchaseActivityPickTimetableViaStationFilterModalClosure4(
  private val onNavigateUp: () -> Unit,
  private val onStationSelected: (Station) -> Unit
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override operator fun invoke(
    modalScreen: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
  ) {
    // Keep the same callback for as long as onStationSelected is unchanged, so the route sees a
    // stable callback.
    val onStationClick = remember(onStationSelected) {
      { station: Station ->
        onStationSelected(station)
      }
    }
    // onNavigateUp goes through unchanged; only the station selection passes through the
    // remembered wrapper.
    PickViaStationFilterRoute(onNavigateUp = onNavigateUp, onStationSelected = onStationClick)
  }
}
