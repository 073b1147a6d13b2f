/*
 * Supplies, as a lazy-list item body, a composable that renders JourneyTicketPreview for the
 * captured TicketState and ignores the item scope.
 */
package se.sj.android.ticket.shared.ui.ticket

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class JourneyTicketScaffoldDepartureAfter2WeeksTicketPreviewClosure1x1x1(
    private val state: TicketState,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        JourneyTicketPreview(state = state)
    }
}
