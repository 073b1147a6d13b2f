package se.sj.android.ticket.shared.ui.ticket

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

/**
 * Item content that renders JourneyTicketPreview for an arrival-cancelled state; the LazyItemScope
 * receiver goes unused.
 */
internal class JourneyTicketScaffoldTicketSegmentArrivalCancelledPreviewClosure1x1x1(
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
            JourneyTicketPreview(
                state = state,
                composer = composer,
                changed = 8,
            )
        }
    }
}
