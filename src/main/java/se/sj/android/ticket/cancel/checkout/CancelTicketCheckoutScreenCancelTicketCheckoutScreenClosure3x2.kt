/*
 * Renders a lazy list item that opens the price details when the captured callback runs; the
 * LazyItemScope argument is not used.
 */
package se.sj.android.ticket.cancel.checkout

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.checkout.ui.PriceDetailsAction
import se.sj.android.ui.compose.theme.activityContentPadding

/** List item that opens the price details. */
internal class CancelTicketCheckoutScreenCancelTicketCheckoutScreenClosure3x2(
    private val onShowPriceDetails: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // This is the same side and top inset that the journey summary and refund items use, so
        // the items line up.
        val itemModifier =
            Modifier
                .padding(horizontal = activityContentPadding)
                .padding(top = activityContentPadding)
        // onShowPriceDetails is passed through unchanged as the action's handler.
        PriceDetailsAction(
            modifier = itemModifier,
            onShowPriceDetails,
        )
    }
}
