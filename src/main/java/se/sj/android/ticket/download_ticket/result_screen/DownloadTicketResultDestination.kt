package se.sj.android.ticket.download_ticket.result_screen

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument

object DownloadTicketResultDestination {
    const val ARG_BOOKING_NUMBER = "bookingNumber"
    const val route = "ticket/download/result?$ARG_BOOKING_NUMBER={$ARG_BOOKING_NUMBER}"

    val arguments: List<NamedNavArgument> = listOf(
        navArgument(ARG_BOOKING_NUMBER) {
            type = NavType.StringType
            nullable = false
        },
    )

    /**
     * The booking number is put into the query as it is, so it must not hold & or =.
     */
    fun navigate(navController: NavController, bookingNumber: String) {
        navController.navigate("ticket/download/result?$ARG_BOOKING_NUMBER=$bookingNumber")
    }
}
