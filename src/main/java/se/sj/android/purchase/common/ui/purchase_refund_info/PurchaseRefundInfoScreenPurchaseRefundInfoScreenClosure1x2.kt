/*
 * Bottom bar slot content that draws a BottomAppBar, holding content built from onClose, only when
 * refundable is true.
 */
package se.sj.android.purchase.common.ui.purchase_refund_info

import androidx.compose.material3.BottomAppBar
import androidx.compose.runtime.Composable

internal class PurchaseRefundInfoScreenPurchaseRefundInfoScreenClosure1x2(
    private val refundable: Boolean,
    private val onClose: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // When false, nothing is emitted and the bar slot stays empty.
        if (refundable) {
            BottomAppBar(
                content = PurchaseRefundInfoScreenPurchaseRefundInfoScreenClosure1x2x1(onClose),
            )
        }
    }
}
