/*
 * Renders one lazy list item summarizing the journey together with the price to refund from the
 * screen state. Both the journey and the state are captured when the item is built. The item shows
 * the values it was built with, and the LazyItemScope argument is not used.
 */
package se.sj.android.ticket.cancel.checkout

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.ticket.cancel.checkout.ui.CancelBookingSummary
import se.sj.android.ui.compose.theme.activityContentPadding

/** List item summarizing the journey being cancelled and the amount to refund. */
internal class CancelTicketCheckoutScreenCancelTicketCheckoutScreenClosure3x1x1(
    private val journey: Journey,
    private val state: ConfirmCancelTicketScreenState,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // Both the side padding and the top padding use activityContentPadding. The summary is
        // inset from the edges and spaced from the item above by the same amount.
        CancelBookingSummary(
            modifier = Modifier
                .padding(horizontal = activityContentPadding)
                .padding(top = activityContentPadding),
            journey,
            state.priceToRefund,
        )
    }
}
