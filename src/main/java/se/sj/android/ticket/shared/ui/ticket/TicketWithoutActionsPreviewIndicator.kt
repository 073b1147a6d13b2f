package se.sj.android.ticket.shared.ui.ticket

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import se.sj.android.ticket.shared.ui.ticket.header.journeyStatusIndicatorState
import se.sj.android.ticket.shared.ui.ticket.header.StatusIndicator

/**
 * Status indicator slot: maps the state's ticketInfoStatus to an indicator state and draws it with
 * the given modifier.
 */
internal class TicketWithoutActionsPreviewIndicator(
    private val state: TicketState,
) : Function3<Modifier, Composer, Int, Unit> {
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ) {
        var changed1 = changed
        // When the caller sent no change bits for the modifier, the composer is asked, and the
        // answer is stored as 0b0100 or 0b0010.
        if ((changed1 and 0b1110) == 0) {
            changed1 = changed1 or (if (composer.changed(modifier)) 0b0100 else 0b0010)
        }
        // Skip recomposition when nothing changed
        if ((changed1 and 0b1011011) == 0b0010010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only the modifier bits (0b1110) are passed on.
            StatusIndicator(
                modifier = modifier,
                state = journeyStatusIndicatorState(state.ticketInfoStatus, composer, 0b0000),
                composer = composer,
                changed = changed1 and 0b1110,
            )
        }
    }
}
