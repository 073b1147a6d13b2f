/*
 * Navigation destination for the overview screen; both helpers push the same fixed route onto the
 * given controller.
 */
package com.melsanor.travel_pass.overview

import androidx.navigation.NavController

object TravelPassOverviewDestination {
    const val route = "purchase/travelpass/overview"

    fun navigate(navController: NavController) {
        navController.navigate(route)
    }

    fun NavController.navigateToOverviewScreen() {
        navigate(route)
    }
}
