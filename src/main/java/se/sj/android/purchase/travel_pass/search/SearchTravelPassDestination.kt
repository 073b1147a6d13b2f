/*
 * Holds the route for the search screen; navigateAndPopUpInclusive first pops the newest existing
 * search entry, so the new one takes its place on the back stack.
 */
package se.sj.android.purchase.travel_pass.search

import androidx.navigation.NavController

object SearchTravelPassDestination {
  const val ROUTE = "search"

  fun navigate(navController: NavController) {
    navController.navigate(route = ROUTE)
  }

  fun navigateAndPopUpInclusive(navController: NavController) {
    navController.navigate(route = ROUTE) {
      popUpTo(route = ROUTE) { inclusive = true }
    }
  }
}
