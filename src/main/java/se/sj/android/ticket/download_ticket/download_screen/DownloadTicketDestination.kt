/*
 * Names the ticket download screen's route and pushes it onto a NavController.
 */
package se.sj.android.ticket.download_ticket.download_screen

import androidx.navigation.NavController

object DownloadTicketDestination {

    const val route = "ticket/download"

    fun navigate(navController: NavController) {
        navController.navigate(route)
    }
}
