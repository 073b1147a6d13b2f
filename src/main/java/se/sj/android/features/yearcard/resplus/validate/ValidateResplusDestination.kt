/*
 * Declares a route with an operatorId query argument and its string-typed argument list. A helper
 * navigates with a concrete operator id.
 */
package se.sj.android.features.yearcard.resplus.validate

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument

object ValidateResplusDestination {

    const val ARG_OPERATOR_ID = "operatorId"
    /**
     * The braced placeholder is the pattern that the navigation library matches. The navigate
     * function fills the same key with a real value.
     */
    const val route =
        "ticket/validateResplus?$ARG_OPERATOR_ID={$ARG_OPERATOR_ID}"
    val arguments: List<NamedNavArgument> = listOf(
        navArgument(ARG_OPERATOR_ID) {
            type = NavType.StringType
        },
    )

    fun navigate(
        navController: NavController,
        operatorId: String,
    ) {
        // Builds the path by hand. For example, operatorId "42" gives
        // ticket/validateResplus?operatorId=42.
        navController.navigate(
            "ticket/validateResplus?$ARG_OPERATOR_ID=$operatorId",
        )
    }
}
