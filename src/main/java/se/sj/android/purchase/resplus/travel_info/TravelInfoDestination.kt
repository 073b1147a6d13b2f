/*
 * Route string for the operator travel-info screen and a helper that navigates there.
 */
package se.sj.android.purchase.resplus.travel_info

import androidx.navigation.NavController

object TravelInfoDestination {
    const val route = "purchase/operatorInfo"

    fun navigate(navController: NavController) {
        navController.navigate(route)
    }
}
