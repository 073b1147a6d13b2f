/*
 * Holds the search graph's route, yet navigate opens the configuration screen's route directly.
 */
package se.sj.android.purchase.search

import androidx.navigation.NavController

object SearchGraphDestination {

    const val route = "purchase/ticket/search"

    fun navigate(navController: NavController) {
        navController.navigate(SearchDestination.route)
    }
}
