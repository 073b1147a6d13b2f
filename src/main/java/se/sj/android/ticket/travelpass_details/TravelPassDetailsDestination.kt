/*
 * Declares the travel pass overview route, whose optional id query parameter carries the pass
 * number as a string.
 */
package se.sj.android.ticket.travelpass_details

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument

object TravelPassDetailsDestination {
    object Overview {
        const val ARG_TRAVEL_PASS_NUMBER = "travelPassNumber"
        const val route = "travelPass/overview?id={$ARG_TRAVEL_PASS_NUMBER}"
        fun arguments(travelPassNumber: String): List<NamedNavArgument> = listOf(
            navArgument(ARG_TRAVEL_PASS_NUMBER) {
                type = NavType.StringType
                // Used when the route is opened without an id value.
                defaultValue = travelPassNumber
            },
        )
    }
}
