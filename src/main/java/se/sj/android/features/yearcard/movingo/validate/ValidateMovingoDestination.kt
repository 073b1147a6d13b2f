/*
 * Describes the validation destination as a fixed route plus one string argument whose default
 * value carries the travel pass ID.
 */
package se.sj.android.features.yearcard.movingo.validate

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument

internal object ValidateMovingoDestination {
    const val ARG_TRAVEL_PASS_ID = "travel_pass_id"
    const val route = "validation"

    fun arguments(travelPassId: String): List<NamedNavArgument> = listOf(
        navArgument(ARG_TRAVEL_PASS_ID) {
            type = NavType.StringType
            // The default supplies the value, since the route has no slot for it.
            defaultValue = travelPassId
        },
    )
}
