/*
 * Holds the via-station filter route string and navigates to it with the given NavController.
 */
package se.sj.android.ticket.rebook.timetable

import androidx.navigation.NavController

object RebookViaStationFilterDestination {

    const val route = "rebook/ticket/search/timetable/pickViaStationFilter"

    fun navigate(navController: NavController) {
        navController.navigate(route)
    }
}
