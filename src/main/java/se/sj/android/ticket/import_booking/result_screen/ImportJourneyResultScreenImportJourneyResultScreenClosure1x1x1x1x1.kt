/*
 * Draws the journey header for one captured ticket and leaves a 16 dp gap beneath it before
 * whatever content follows.
 */
package se.sj.android.ticket.import_booking.result_screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import se.sj.android.ticket.shared.ui.ticket.TicketState
import se.sj.android.ticket.shared.ui.ticket.header.JourneyTicketHeader
import se.sj.android.ticket.shared.ui.ticket.header.JourneyTicketHeaderState
import se.sj.android.ticket.shared.ui.ticket.header.rememberJourneyTicketHeaderState

// Ticket header, with the used-ticket content only for used tickets, followed by spacing.
internal class ImportJourneyResultScreenImportJourneyResultScreenClosure1x1x1x1x1(private val ticket: TicketState) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The header state is built from the captured ticket, and the navigation icon slot gets
        // the shared composable only when isUsed() returns true, so a ticket that is not used
        // shows no icon there.
        JourneyTicketHeader(
            state = rememberJourneyTicketHeaderState(ticket),
            navigationIcon = if (ticket.isUsed()) ComposableSingletonsImportJourneyResultScreenKt.lambda_1 else null,
        )
        Spacer(Modifier.height(16.dp))
    }
}
