package se.sj.android.ticket.import_booking.result_screen

import androidx.compose.runtime.Composable

import se.sj.android.ticket.shared.ui.ticket.JourneyTicketSegments
import se.sj.android.ticket.shared.ui.ticket.TicketState

internal class ImportJourneyResultScreenImportJourneyResultScreenClosure1x1x1x1x2(
    private val ticket: TicketState,
    private val onContactCustomerSupport: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The reseller, travel assistance and info card flags stay off and no disruption banner or
        // train link is given.
        JourneyTicketSegments(
            segments = ticket.segments,
            onCancelledSegmentRemarkClicked = onContactCustomerSupport,
            onTrainTimetableClicked = null,
        )
    }
}
