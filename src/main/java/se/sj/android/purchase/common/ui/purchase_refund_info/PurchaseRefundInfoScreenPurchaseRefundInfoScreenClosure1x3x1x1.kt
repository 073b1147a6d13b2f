/*
 * Suspend block that hides the given bottom sheet; the file-wide opt-in covers experimental
 * SheetState.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.common.ui.purchase_refund_info

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

internal class PurchaseRefundInfoScreenPurchaseRefundInfoScreenClosure1x3x1x1(
    private val bottomSheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // hide is a suspend call, so this must run inside a coroutine.
        bottomSheetState.hide()
    }
}
