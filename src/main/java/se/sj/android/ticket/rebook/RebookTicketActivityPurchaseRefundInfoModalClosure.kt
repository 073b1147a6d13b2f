/*
 * Shows refund information in a modal, reading whether the purchase is refundable and its booking
 * number from the back stack entry's arguments.
 */
package se.sj.android.ticket.rebook

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import se.sj.android.purchase.common.ui.purchase_refund_info.PurchaseRefundInfoScreen

internal class RebookTicketActivityPurchaseRefundInfoModalClosure(
  private val onClose: () -> Unit,
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {

  @Composable
  override operator fun invoke(
    modalScreen: AnimatedVisibilityScope,
    backStackEntry: NavBackStackEntry,
  ) {
    // A missing arguments bundle and a missing key both give false.
    val isRefundable = backStackEntry.arguments?.getBoolean("refundable", false) ?: false
    // Stays null when the bundle or the key is absent, and the screen receives that null.
    val bookingNumber = backStackEntry.arguments?.getString("booking_number")

    PurchaseRefundInfoScreen(
      isRefundable = isRefundable,
      bookingNumber = bookingNumber,
      onClose = onClose,
    )
  }
}
