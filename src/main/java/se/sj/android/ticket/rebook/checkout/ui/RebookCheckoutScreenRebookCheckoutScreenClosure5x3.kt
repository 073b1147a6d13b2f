/*
 * Lazy-list item that shows refund information and picks its layout by how many refunds the screen
 * state holds.
 */
package se.sj.android.ticket.rebook.checkout.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.checkout.ui.MultiRefundInfoCard
import se.sj.android.checkout.ui.SingleRefundInfo
import se.sj.android.ui.compose.theme.activityContentPadding

internal class RebookCheckoutScreenRebookCheckoutScreenClosure5x3(
    private val state: RebookCheckoutScreenState,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // With two or more refunds, the multi-refund card is used and receives the whole refund
        // state.
        if (state.refundState.refunds.size > 1) {
            MultiRefundInfoCard(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = activityContentPadding)
                    .padding(top = SECTION_PADDING),
                state.refundState,
            )
        } else {
            // This branch runs for zero or one refund, and single() throws on an empty list, so
            // with one refund it returns that refund and with none it fails, which means the item
            // needs at least one refund. The customer's email may be null.
            SingleRefundInfo(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = activityContentPadding)
                    .padding(top = SECTION_PADDING),
                state.refundState.refunds.single(),
                state.booking.customer?.email,
            )
        }
    }
}
