/*
 * Declares the confirmation route with one string argument, serviceIdentifier, and a helper that
 * navigates to it.
 */
package se.sj.android.ticket.change_seats.confirmation

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument

object ConfirmationDestination {
    const val ARG_SERVICE_IDENTIFIER = "serviceIdentifier"

    /**
     * Navigation fills the braced placeholder from the query string, and navigate builds that
     * query with a concrete value.
     */
    const val route = "change-seats/confirmation?serviceIdentifier={$ARG_SERVICE_IDENTIFIER}"

    val arguments =
        listOf(
            navArgument(ARG_SERVICE_IDENTIFIER) {
                type = NavType.StringType
            },
        )

    fun navigate(
        navController: NavController,
        serviceIdentifier: String,
        navOptions: NavOptionsBuilder.() -> Unit = {},
    ) {
        // navOptions defaults to an empty builder, so callers can leave it out.
        return navController.navigate(
            route = "change-seats/confirmation?$ARG_SERVICE_IDENTIFIER=$serviceIdentifier",
            builder = navOptions,
        )
    }
}
