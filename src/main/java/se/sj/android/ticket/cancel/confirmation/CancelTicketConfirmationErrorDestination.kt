/*
 * Defines the route of the cancel-ticket error screen and navigates a given NavController to it.
 */
package se.sj.android.ticket.cancel.confirmation

import androidx.navigation.NavController

object CancelTicketConfirmationErrorDestination {
    const val route = "ticket/cancel/resultError"

    fun navigate(navController: NavController) {
        navController.navigate(route)
    }
}
