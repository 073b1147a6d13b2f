package se.sj.android.purchase.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry

import se.sj.android.purchase.common.ui.purchase_refund_info.PurchaseRefundInfoScreen

/**
 * Modal showing refund information, read from the back stack entry's arguments.
 */
internal class PurchaseActivityPurchaseRefundInfoModalClosure(
  private val onClose: () -> Unit
) : Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit> {
  @Composable
  override operator fun invoke(
    modalScreen: AnimatedVisibilityScope,
    it: NavBackStackEntry,
    `$composer`: Composer,
    `$changed`: Int
  ) {
    // A missing argument bundle or missing "refundable" key both give false; booking_number may be
    // null.
    PurchaseRefundInfoScreen(null, it.arguments?.getBoolean("refundable", false) ?: false,
        it.arguments?.getString("booking_number"), onClose, `$composer`, 0, 1)
  }
}
