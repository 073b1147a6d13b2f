package se.sj.android.ticket.shared.ui.ticket

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import se.sj.android.ticket.shared.ui.ticket.header.journeyStatusIndicatorState
import se.sj.android.ticket.shared.ui.ticket.header.StatusIndicator

internal class JourneyTicketScaffoldJourneyTicketPreviewClosure1x1(
    private val state: TicketState,
) : Function3<Modifier, Composer, Int, Unit> {
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ) {
        // Bits 0b1110 hold the modifier's change state; 0 means the caller did not know, so it is
        // asked of the composer.
        var changed1 = changed
        if ((changed1 and 0b1110) == 0) {
            // Sets 0b0100 when the modifier changed, 0b0010 when it stayed the same.
            changed1 = changed1 or (if (composer.changed(modifier)) 0b0100 else 0b0010)
        }
        // Skip recomposition when nothing changed
        if ((changed1 and 0b1011011) == 0b0010010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Passes on only the modifier's bits, so StatusIndicator sees the same change state
            // for its modifier.
            StatusIndicator(
                modifier = modifier,
                state = journeyStatusIndicatorState(state.ticketInfoStatus, composer, 0b0000),
                composer = composer,
                changed = changed1 and 0b1110,
            )
        }
    }
}
