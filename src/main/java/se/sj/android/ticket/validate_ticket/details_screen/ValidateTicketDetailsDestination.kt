/*
 * Declares the navigation route for the ticket-validation details screen with two required string
 * query arguments. It also builds a concrete route from a SegmentIdentifier so that callers can
 * navigate there.
 */
package se.sj.android.ticket.validate_ticket.details_screen

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import se.sj.android.ticket.shared.repository.SegmentIdentifier

object ValidateTicketDetailsDestination {
    const val ARG_SEGMENT_ID = "segmentId"
    const val ARG_PASSENGER_ID = "passengerId"
    /**
     * The placeholder names in braces must match the names declared in arguments for the values to
     * be extracted.
     */
    const val route =
        "ticket/validate/details?$ARG_SEGMENT_ID={$ARG_SEGMENT_ID}&$ARG_PASSENGER_ID={$ARG_PASSENGER_ID}"
    val arguments: List<NamedNavArgument> = listOf(
        navArgument(ARG_SEGMENT_ID) {
            type = NavType.StringType
            nullable = false
        },
        navArgument(ARG_PASSENGER_ID) {
            type = NavType.StringType
            nullable = false
        }
    )

    fun navigate(
        navController: NavController,
        segmentIdentifier: SegmentIdentifier
    ) {
        // Repeats the path and parameter names of route, filling them with the identifier's
        // segmentId and passengerId, so this string must change together with route.
        navController.navigate(
            "ticket/validate/details?$ARG_SEGMENT_ID=${segmentIdentifier.segmentId}&$ARG_PASSENGER_ID=${segmentIdentifier.passengerId}"
        )
    }
}
