/*
 * Renders the station picker for a modal destination. It reads the direction and the reverse hint
 * from the back-stack entry's arguments and passes them to PickStationRoute. When a station is
 * chosen, it writes the station into the activity's shared state for that direction and then calls
 * onNavigateUp.
 */
package se.sj.android.purchase.travel_pass

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import se.sj.android.fagus.model.shared.StationType
import se.sj.android.purchase.travel_pass.pick_station.PickStationRoute

internal class PurchaseTravelPassActivityPickStationModalClosure(
    private val onNavigateUp: () -> Unit,
    private val activity: PurchaseTravelPassActivity,
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        modalScreen: AnimatedVisibilityScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // Both the !! operators and valueOf throw when the direction argument is missing or is not
        // the name of a StationType constant.
        val stationType = StationType.valueOf(navBackStackEntry.arguments!!.getString("direction")!!)
        val reverseHint = navBackStackEntry.arguments!!.getBoolean("reverseHint")
        PickStationRoute(
            direction = stationType,
            stationsAreReversed = reverseHint,
            onNavigateUp = onNavigateUp,
            onStationSelected = { station, _ ->
                activity.state.setStation(station, stationType)
                onNavigateUp()
            }
        )
    }

}
