/*
 * Holds the saved payment cards and the id of the selected card, which is null when none is
 * selected.
 */
package se.sj.android.checkout.ui.payment_methods

import se.sj.android.fagus.model.shared.PaymentToken

data class SelectPaymentCardBottomSheetState(
  val cards: List<PaymentToken>,
  val selectedCardId: String?,
)
