/*
 * Declares the navigation route for picking a segment when changing seats, with journeyId as a
 * string query argument, plus a helper that navigates there.
 */
package se.sj.android.ticket.change_seats.pick_segment

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument

internal object PickSegmentDestination {
    const val ARG_JOURNEY_ID = "journeyId"

    const val route: String = "change-seats/pick-segment?$ARG_JOURNEY_ID={$ARG_JOURNEY_ID}"

    val arguments: List<NamedNavArgument> = listOf(
        navArgument(ARG_JOURNEY_ID) { type = NavType.StringType },
    )

    fun navigate(
        navController: NavController,
        journeyId: String,
        navOptions: NavOptionsBuilder.() -> Unit = {},
    ) = navController.navigate("change-seats/pick-segment?$ARG_JOURNEY_ID=$journeyId") {
        navOptions()
    }
}
