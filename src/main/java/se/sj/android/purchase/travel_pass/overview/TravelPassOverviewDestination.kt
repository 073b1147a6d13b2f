/*
 * Holds the overview screen's route and gives two ways to navigate to it with a NavController.
 */
package se.sj.android.purchase.travel_pass.overview

import androidx.navigation.NavController

object TravelPassOverviewDestination {
	const val route: String = "purchase/travelpass/overview"

	fun navigate(navController: NavController) {
		navController.navigate(route)
	}

	fun NavController.navigateToTravelPassOverviewScreen() {
		navigate(route)
	}
}
