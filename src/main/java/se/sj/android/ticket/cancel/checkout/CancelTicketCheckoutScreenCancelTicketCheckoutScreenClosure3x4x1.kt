/*
 * Renders the passenger summary as a lazy list item from a captured summary state; the
 * LazyItemScope argument is not used.
 */
package se.sj.android.ticket.cancel.checkout

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.ticket.cancel.checkout.ui.ConfirmPassengersSummary
import se.sj.android.ticket.cancel.checkout.ui.ConfirmPassengersSummaryState
import se.sj.android.ui.compose.theme.activityContentPadding

/** List item summarizing the passengers. */
internal class CancelTicketCheckoutScreenCancelTicketCheckoutScreenClosure3x4x1(
    private val state: ConfirmPassengersSummaryState,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // The top spacing here is SECTION_PADDING instead of activityContentPadding, which sets
        // this section apart from the refund items above it. The sides still use
        // activityContentPadding.
        ConfirmPassengersSummary(
            modifier = Modifier
                .padding(horizontal = activityContentPadding)
                .padding(top = SECTION_PADDING),
            state,
        )
    }
}
