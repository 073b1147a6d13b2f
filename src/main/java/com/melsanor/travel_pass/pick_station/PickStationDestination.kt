// The pick station destination of the travel pass flow: its route, its direction argument and the navigation to it.
package com.melsanor.travel_pass.pick_station

import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import se.sj.android.fagus.model.shared.StationType

object PickStationDestination {
    const val ARG_DIRECTION = "direction"
    const val route = "purchase/travelpass/search/pickStation?$ARG_DIRECTION={$ARG_DIRECTION}"

    val arguments = listOf(
        navArgument(ARG_DIRECTION) { type = NavType.StringType },
    )

    fun navigate(navController: NavController, direction: StationType) {
        navController.navigate("purchase/travelpass/search/pickStation?$ARG_DIRECTION=$direction")
    }
}
