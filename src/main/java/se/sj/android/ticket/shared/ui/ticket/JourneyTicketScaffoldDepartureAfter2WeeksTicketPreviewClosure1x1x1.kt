package se.sj.android.ticket.shared.ui.ticket

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

/**
 * Item content that renders one JourneyTicketPreview for the captured state; the LazyItemScope
 * receiver is never used.
 */
internal class JourneyTicketScaffoldDepartureAfter2WeeksTicketPreviewClosure1x1x1(
    private val state: TicketState,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skip recomposition when nothing changed
        if ((changed and 0b1010001) == 0b0010000 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Passes 8 as the changed flags for state.
            JourneyTicketPreview(
                state = state,
                composer = composer,
                changed = 8,
            )
        }
    }
}
