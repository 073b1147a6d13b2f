/*
 * Describes the navigation destination for picking seats: a route pattern with two query
 * arguments, their declared types, and a helper that builds a concrete route and navigates to it.
 */
package se.sj.android.ticket.change_seats.pick_seat

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument

object PickSeatsDestination {

    const val ARG_SEAT_TOKEN_ID = "seatTokenId"
    const val ARG_SERVICE_IDENTIFIER = "serviceIdentifier"
    const val route = "change-seats/pick-seats?$ARG_SEAT_TOKEN_ID={$ARG_SEAT_TOKEN_ID}&$ARG_SERVICE_IDENTIFIER={$ARG_SERVICE_IDENTIFIER}"

    val arguments: List<NamedNavArgument> = listOf(
        navArgument(ARG_SEAT_TOKEN_ID) {
            type = NavType.StringType
            // Only the seat token may be absent; the service identifier is a non-nullable string.
            nullable = true
        },
        navArgument(ARG_SERVICE_IDENTIFIER) {
            type = NavType.StringType
        },
    )

    fun navigate(navController: NavController, seatTokenId: String, serviceIdentifier: String, navOptions: NavOptionsBuilder.() -> Unit = {}) {
        // Fills the pattern's placeholders with actual values, e.g. seatTokenId "t1" and
        // serviceIdentifier "s9" give change-seats/pick-seats?seatTokenId=t1&serviceIdentifier=s9.
        navController.navigate("change-seats/pick-seats?$ARG_SEAT_TOKEN_ID=$seatTokenId&$ARG_SERVICE_IDENTIFIER=$serviceIdentifier") {
            navOptions()
        }
    }
}
