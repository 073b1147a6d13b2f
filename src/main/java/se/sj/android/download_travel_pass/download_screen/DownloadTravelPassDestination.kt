/*
 * Holds the route string of the travel-pass download screen and navigates a given NavController to
 * that route.
 */
package se.sj.android.download_travel_pass.download_screen

import androidx.navigation.NavController

object DownloadTravelPassDestination {
    const val route = "travelPass/download"

    fun navigate(navController: NavController) {
        navController.navigate(route)
    }
}
