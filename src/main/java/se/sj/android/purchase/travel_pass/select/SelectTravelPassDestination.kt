/*
 * Exposes a fixed route string and a helper that navigates a NavController to it.
 */
package se.sj.android.purchase.travel_pass.select

import androidx.navigation.NavController

/**
 * Select Travel Pass Destination definition
 */
object SelectTravelPassDestination {
    const val route = "search/select"

    fun navigate(navController: NavController) {
        navController.navigate(route)
    }
}
