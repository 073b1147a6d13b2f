/*
 * Holds a fixed route nested under the overview path and navigates to it.
 */
package se.sj.android.checkout

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController

object CheckoutDestination {
    const val route = "overview/checkout"

    fun navigate(navController: NavController) = navController.navigate(route)
    /**
     * Empty, since the route string has no argument placeholders.
     */
    val arguments: List<NamedNavArgument> = listOf()
}
