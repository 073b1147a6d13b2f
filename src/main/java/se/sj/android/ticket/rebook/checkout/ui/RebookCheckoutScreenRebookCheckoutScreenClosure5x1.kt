/*
 * Lazy-list item that renders the rebooking summary from the screen state and wires its voucher
 * actions to the shared bottom-sheet holder and to a removal callback.
 */
package se.sj.android.ticket.rebook.checkout.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

internal class RebookCheckoutScreenRebookCheckoutScreenClosure5x1(
    private val state: RebookCheckoutScreenState,
    private val currentVisibleBottomSheet: MutableState<RebookCheckoutBottomSheet>,
    private val onRemoveVoucherClick: (String) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Adding a voucher only switches the visible sheet to AddVoucher, while removing one
        // passes just that voucher's code upward.
        RebookBookingSummary(
            Modifier,
            state.rebookingSummaryState,
            { currentVisibleBottomSheet.value = RebookCheckoutBottomSheet.AddVoucher },
            { onRemoveVoucherClick(it.code) },
        )
    }
}
