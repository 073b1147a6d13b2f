/*
 * Keeps the import screen's route string and navigates a given NavController to it.
 */
package se.sj.android.ticket.import_booking.import_booking_screen

import androidx.navigation.NavController

object ImportBookingDestination {
    const val route = "ticket/importBooking"

    fun navigate(navController: NavController) {
        navController.navigate(route)
    }
}
