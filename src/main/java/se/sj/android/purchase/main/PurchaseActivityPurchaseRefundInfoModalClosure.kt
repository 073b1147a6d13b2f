/*
 * Shows the purchase refund info screen as a modal. Its inputs come from the back stack entry's
 * navigation arguments, and the screen closes through the supplied onClose callback.
 */
package se.sj.android.purchase.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import se.sj.android.purchase.common.ui.purchase_refund_info.PurchaseRefundInfoScreen

internal class PurchaseActivityPurchaseRefundInfoModalClosure(
  private val onClose: () -> Unit
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
  @Composable
  override operator fun invoke(
    modalScreen: AnimatedVisibilityScope,
    backStackEntry: NavBackStackEntry,
  ) {
    PurchaseRefundInfoScreen(
      isRefundable = backStackEntry.arguments?.getBoolean("refundable", false) ?: false,
      bookingNumber = backStackEntry.arguments?.getString("booking_number"),
      onClose = onClose,
    )
  }
}
