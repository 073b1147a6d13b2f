/*
 * Sends a NavController to the search configuration screen, either as a plain push or after
 * clearing its earlier entry.
 */
package se.sj.android.purchase.search

import androidx.navigation.NavController

object SearchDestination {

    const val route = "purchase/ticket/search/configure"

    fun navigate(navController: NavController) {
        navController.navigate(route)
    }

    fun navigateAndPopUpInclusive(navController: NavController) {
        navController.navigate(route) {
            // Inclusive popping removes the earlier entry itself, so only one copy stays on top.
            popUpTo(route) {
                inclusive = true
            }
        }
    }
}
