package se.sj.android.purchase.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry

import se.sj.android.fagus.model.shared.Station
import se.sj.android.purchase.timetable.PickViaStationFilterRoute

/**
 * Modal content for picking a via station filter in the timetable.
 */
internal class PurchaseActivityPickTimetableViaStationFilterModalClosure4(
  private val onNavigateUp: () -> Unit,
  private val onStationSelected: (Station) -> Unit
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
  @Composable
  override operator fun invoke(
    modalScreen: AnimatedContentScope,
    it: NavBackStackEntry,
    `$composer`: Composer,
    `$changed`: Int
  ) {
    `$composer`.startReplaceGroup(1634802767)
    // Keep the same callback for as long as onStationSelected is unchanged
    val changed = `$composer`.changed(onStationSelected)
    var remembered = `$composer`.rememberedValue()
    // Rebuild the lambda on first composition or when onStationSelected changes; otherwise the
    // remembered instance is reused, so the route sees a stable callback.
    if (changed || remembered == Composer.Empty) {
      remembered = { station: Station ->
        onStationSelected(station)
      }
      `$composer`.updateRememberedValue(remembered)
    }
    // Cast holds because only a (Station) -> Unit is ever stored in this slot.
    @Suppress("UNCHECKED_CAST")
    val onStationClick = remembered as (Station) -> Unit
    `$composer`.endReplaceGroup()
    PickViaStationFilterRoute(null, onNavigateUp, onStationClick, `$composer`, 0, 1)
  }
}
