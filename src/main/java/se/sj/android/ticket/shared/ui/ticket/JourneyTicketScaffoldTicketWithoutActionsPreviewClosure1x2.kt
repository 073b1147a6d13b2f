package se.sj.android.ticket.shared.ui.ticket

import androidx.compose.runtime.Composer

/**
 * Segment list for the without-actions preview, with the timetable collapsed and every callback
 * empty.
 */
internal class JourneyTicketScaffoldTicketWithoutActionsPreviewClosure1x2(
    private val state: TicketState,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Skip recomposition when nothing changed
        if ((changed and 0b1011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            JourneyTicketSegments(
                segments = state.segments,
                showExtendedTimetable = false,
                onTimetableToggleDisclosureClick = {},
                onSelectedWaypointReset = {},
                onTrafficInfoClick = {},
                selectedWaypointClickListener = { _, _ -> },
                composer = composer,
                changed = 0b0011_0110_1100_0011_0000_0001_1100_0000,
                changed1 = 0,
            )
        }
    }
}
