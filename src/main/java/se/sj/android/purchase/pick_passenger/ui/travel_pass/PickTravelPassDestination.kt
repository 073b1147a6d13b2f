/*
 * Navigation target for the travel pass picker, reached by navigating the given NavController to
 * its route.
 */
package se.sj.android.purchase.pick_passenger.ui.travel_pass

import androidx.navigation.NavController

object PickTravelPassDestination {
  const val route = "passenger/pickTravelPass"

  fun navigate(navController: NavController) {
    navController.navigate(route)
  }
}
