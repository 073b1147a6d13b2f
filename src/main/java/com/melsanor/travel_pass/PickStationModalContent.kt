/*
 * Composable content for the station picker destination. It reads the direction being picked from
 * the back stack entry and shows PickStationRoute. A selection goes through StationPicked, and
 * closing calls onNavigateUp directly.
 */
package com.melsanor.travel_pass

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import com.melsanor.travel_pass.pick_station.PickStationRoute
import se.sj.android.fagus.model.shared.StationType

internal class PickStationModalContent(
    private val onNavigateUp: () -> Unit,
    private val activity: PurchaseTravelPassActivity
) : (AnimatedVisibilityScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(modalScreen: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(
                1566055881,
                changed,
                -1,
                "com.melsanor.travel_pass.PurchaseTravelPassActivity.pickStationModal.<anonymous> (PurchaseTravelPassActivity.kt:356)"
            )
        }
        // Both the arguments and the direction string are forced non-null, and valueOf throws if
        // the name is not a StationType constant. The route must therefore carry a valid
        // direction.
        val direction = StationType.valueOf(
            backStackEntry.arguments!!.getString("direction")!!
        )
        PickStationRoute(
            direction = direction,
            selectStation = StationPicked(activity, direction, onNavigateUp),
            onClose = onNavigateUp,
            composer = composer,
            changed = 0,
            default = 2
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
