/*
 * Navigation route for the via-station filter picker; navigate pushes that route onto the given
 * NavController.
 */
package se.sj.android.purchase.timetable

import androidx.navigation.NavController

object PickViaStationFilterDestination {
    const val route = "purchase/ticket/search/timetable/pickViaStationFilter"

    fun navigate(navController: NavController) {
        navController.navigate(route)
    }
}
