/*
 * Holds a composable lambda that draws the cancel-checkout screen preview.
 */
package se.sj.android.ticket.cancel.checkout

import androidx.compose.runtime.Composable

object CancelTicketCheckoutScreenComposables {

  internal val lambda1: @Composable () -> Unit = {
    CancelTicketCheckoutScreenPreview()
  }
}
