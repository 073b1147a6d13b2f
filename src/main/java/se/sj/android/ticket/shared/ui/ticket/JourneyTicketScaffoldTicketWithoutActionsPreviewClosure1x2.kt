package se.sj.android.ticket.shared.ui.ticket

import androidx.compose.runtime.Composable

/**
 * Segment list for the without-actions preview, with every callback empty.
 */
internal class JourneyTicketScaffoldTicketWithoutActionsPreviewClosure1x2(
    private val state: TicketState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        JourneyTicketSegments(
            segments = state.segments,
            onCancelledSegmentRemarkClicked = {},
            onTrainTimetableClicked = { _, _ -> },
        )
    }
}
