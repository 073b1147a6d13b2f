package com.melsanor.travel_pass.select

import androidx.navigation.NavController

/**
 * Navigation destination for selecting a travel pass.
 */
public object SelectTravelPassDestination {
    /** Route of this destination in the navigation graph. */
    public const val route: String = "search/select"

    /** Convenience method for navigating to this destination using [navController]. */
    public fun navigate(navController: NavController) {
        // Navigates by the fixed route string, so a graph entry must be registered under this same
        // route.
        navController.navigate(route)
    }
}
