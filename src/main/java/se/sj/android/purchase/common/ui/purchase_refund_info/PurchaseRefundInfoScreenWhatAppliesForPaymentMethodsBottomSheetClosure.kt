/*
 * Returns the system navigation bar window insets for a bottom sheet, so its content can be laid
 * out clear of that bar.
 */
package se.sj.android.purchase.common.ui.purchase_refund_info

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable

internal object PurchaseRefundInfoScreenWhatAppliesForPaymentMethodsBottomSheetClosure : @Composable () -> WindowInsets {
    @Composable
    override fun invoke(): WindowInsets = WindowInsets.navigationBars
}
