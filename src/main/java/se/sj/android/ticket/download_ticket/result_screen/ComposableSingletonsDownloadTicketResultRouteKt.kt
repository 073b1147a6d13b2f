/*
 * Holds one composable lambda rendering ResultTicketScreen with fixed sample state, a constant
 * string and one preview Ticket, plus two empty callbacks.
 */
package se.sj.android.ticket.download_ticket.result_screen

import androidx.compose.runtime.Composable

import se.sj.andorid.ticket.shared.repository.Ticket

object ComposableSingletonsDownloadTicketResultRouteKt {

    internal val `lambda-1`: @Composable () -> Unit = {
        ResultTicketScreen(
            ResultTicketScreenState(
                "ABC123D4",
                listOf(
                    Ticket.preview(),
                ),
            ),
            {},
            {},
        )
    }
}
