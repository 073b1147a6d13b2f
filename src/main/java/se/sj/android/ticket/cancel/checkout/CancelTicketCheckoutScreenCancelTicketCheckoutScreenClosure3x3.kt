/*
 * Renders the refund information item, choosing the layout from how many refunds the screen state
 * holds. Several refunds go to a card that gets the whole refund state. One refund is shown alone,
 * together with the customer email.
 */
package se.sj.android.ticket.cancel.checkout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.checkout.ui.MultiRefundInfoCard
import se.sj.android.checkout.ui.SingleRefundInfo
import se.sj.android.ui.compose.theme.activityContentPadding

/** List item with refund information; a single refund gets its own card layout. */
internal class CancelTicketCheckoutScreenCancelTicketCheckoutScreenClosure3x3(
    private val state: ConfirmCancelTicketScreenState,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // For example, two refunds give size 2, which picks the multi card, and one refund gives
        // size 1, which falls through to the single layout.
        if (state.refundState.refunds.size > 1) {
            MultiRefundInfoCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = activityContentPadding)
                    .padding(top = activityContentPadding),
                state.refundState,
            )
        } else {
            // single() throws when refunds is empty. This branch therefore needs exactly one
            // refund, and an empty list fails here instead of drawing nothing.
            SingleRefundInfo(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = activityContentPadding)
                    .padding(top = activityContentPadding),
                state.refundState.refunds.single(),
                state.refundState.customerEmail,
            )
        }
    }
}
