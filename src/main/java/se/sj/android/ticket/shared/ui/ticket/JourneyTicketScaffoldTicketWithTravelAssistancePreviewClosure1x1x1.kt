/*
 * Wraps a TicketState as a LazyItemScope composable whose only work is calling
 * JourneyTicketPreview with that state, leaving the scope unused.
 */
package se.sj.android.ticket.shared.ui.ticket

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class JourneyTicketScaffoldTicketWithTravelAssistancePreviewClosure1x1x1(
    private val state: TicketState,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        JourneyTicketPreview(state = state)
    }
}
