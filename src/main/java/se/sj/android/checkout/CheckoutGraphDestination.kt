/*
 * Holds a top-level route string and navigates a NavController straight to it.
 */
package se.sj.android.checkout

import androidx.navigation.NavController

object CheckoutGraphDestination {
    const val route = "checkout"

    fun navigate(navController: NavController) {
        navController.navigate(route)
    }
}
