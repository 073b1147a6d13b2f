/*
 * Opens the screen registered under the "search" route through the given NavController.
 */
package com.melsanor.travel_pass.search

import androidx.navigation.NavController

object SearchTravelPassDestination {

    const val ROUTE = "search"

    fun navigate(navController: NavController) {
        navController.navigate(ROUTE)
    }

    fun navigateAndPopUpInclusive(navController: NavController) {
        navController.navigate(ROUTE) {
            // Pops back to an existing search entry and removes it too, so the new entry replaces
            // it rather than stacking on top.
            popUpTo(ROUTE) {
                inclusive = true
            }
        }
    }
}
