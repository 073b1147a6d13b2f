package se.sj.android.ticket.import_booking.result_screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import se.sj.android.ticket.shared.ui.ticket.TicketState
import se.sj.android.ticket.shared.ui.ticket.header.JourneyTicketHeader
import se.sj.android.ticket.shared.ui.ticket.header.JourneyTicketHeaderState
import se.sj.android.ticket.shared.ui.ticket.header.rememberJourneyTicketHeaderState

// Ticket header, with the used-ticket content only for used tickets, followed by spacing.
internal class ImportJourneyResultScreenImportJourneyResultScreenClosure1x1x1x1x1(private val ticket: TicketState) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // Compose skips this body only when the changed bits equal 2 and the composer allows
        // skipping; otherwise it recomposes.
        if ((i and 0xB) != 2 || !composer.skipping) {
            // Passes null for the used-ticket content when the ticket is not used, so that content
            // is not shown.
            JourneyTicketHeader(
                null,
                rememberJourneyTicketHeaderState(ticket, composer, TicketState.`$stable`),
                if (isUsed(ticket)) `ComposableSingletons$ImportJourneyResultScreenKt`.lambda_1 else null,
                null,
                composer,
                JourneyTicketHeaderState.`$stable` shl 3,
                9)
            // Fixed 16dp gap separating the header from the content that follows.
            Spacer(Modifier.height(16.dp), composer, 6)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
