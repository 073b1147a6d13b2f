/*
 * Defines the station picker's route with two query arguments, direction and reverse hint, and
 * declares their navigation types. A helper fills both values into a concrete route and navigates
 * to it.
 */
package se.sj.android.purchase.search.pick_station

import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument

import se.sj.android.fagus.model.shared.StationType

object PickStationDestination {
    const val ARG_DIRECTION = "direction"

    const val ARG_REVERSE_HINT = "reverseHint"

    /**
     * The placeholders in braces are filled from the concrete route that navigate builds.
     */
    const val route = "purchase/ticket/search/pickStation" +
        "?$ARG_DIRECTION={$ARG_DIRECTION}" +
        "&$ARG_REVERSE_HINT={$ARG_REVERSE_HINT}"

    val arguments =
        listOf(
            navArgument(ARG_DIRECTION) {
                type = NavType.StringType
            },
            navArgument(ARG_REVERSE_HINT) {
                type = NavType.BoolType
            },
        )

    fun navigate(
        navController: NavController,
        direction: StationType,
        reverseHint: Boolean,
    ) {
        // The direction goes in through its string form, matching the StringType argument, and
        // reverseHint becomes true or false, matching the BoolType argument.
        navController.navigate(
            "purchase/ticket/search/pickStation" +
                "?$ARG_DIRECTION=$direction" +
                "&$ARG_REVERSE_HINT=$reverseHint",
        )
    }
}
