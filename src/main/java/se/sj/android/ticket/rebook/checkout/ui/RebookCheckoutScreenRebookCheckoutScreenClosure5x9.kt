/*
 * Renders the rebook pay button, padded horizontally by activityContentPadding and on top by
 * SECTION_PADDING. It passes both the booking's price to pay and its price to refund from state,
 * and forwards taps to onPay.
 */
package se.sj.android.ticket.rebook.checkout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.ui.compose.theme.activityContentPadding

internal class RebookCheckoutScreenRebookCheckoutScreenClosure5x9(
    private val state: RebookCheckoutScreenState,
    private val onPay: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        RebookPayButton(
            modifier = Modifier
                .padding(horizontal = activityContentPadding)
                .padding(top = SECTION_PADDING),
            onPay = onPay,
            price = state.booking.priceToPay.price,
            refund = state.booking.priceToRefund.price,
        )
    }
}
