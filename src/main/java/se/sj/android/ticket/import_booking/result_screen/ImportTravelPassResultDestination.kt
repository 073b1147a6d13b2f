package se.sj.android.ticket.import_booking.result_screen

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument

object ImportTravelPassResultDestination {
    const val ARG_TRAVEL_PASS_NUMBER = "travelPassNumber"
    const val route = "travelPass/importBooking/result?$ARG_TRAVEL_PASS_NUMBER={$ARG_TRAVEL_PASS_NUMBER}"

    val arguments: List<NamedNavArgument> = listOf(
        navArgument(ARG_TRAVEL_PASS_NUMBER) {
            type = NavType.StringType
            nullable = false
        },
    )

    /**
     * The travel pass number is put into the query as it is, so it must not hold & or =.
     */
    fun navigate(navController: NavController, travelPassNumber: String) {
        navController.navigate("travelPass/importBooking/result?$ARG_TRAVEL_PASS_NUMBER=$travelPassNumber")
    }
}
