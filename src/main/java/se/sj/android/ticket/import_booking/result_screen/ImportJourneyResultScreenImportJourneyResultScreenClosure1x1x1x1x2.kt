package se.sj.android.ticket.import_booking.result_screen

import androidx.compose.runtime.Composer

import se.sj.android.ticket.shared.ui.ticket.JourneyTicketSegments
import se.sj.android.ticket.shared.ui.ticket.TicketState

internal class ImportJourneyResultScreenImportJourneyResultScreenClosure1x1x1x1x2(
    private val ticket: TicketState,
    private val onContactCustomerSupport: () -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // Same skip check as the header closure: recompose unless the changed bits equal 2 and
        // skipping is allowed.
        if ((i and 0xB) != 2 || !composer.skipping) {
            // The three false flags and several null arguments fall back to defaults selected by
            // the final bitmask.
            JourneyTicketSegments(
                null,
                ticket.segments,
                false,
                false,
                false,
                onContactCustomerSupport,
                null,
                null,
                null,
                null,
                null,
                composer,
                805306432,
                0,
                1501)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
