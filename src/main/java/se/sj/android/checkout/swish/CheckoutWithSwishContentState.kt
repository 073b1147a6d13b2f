/*
 * Immutable Swish checkout state whose getters derive payment completion, abort availability and
 * cancel-dialog visibility from the stored flags.
 */
package se.sj.android.checkout.swish

data class CheckoutWithSwishContentState(
  val aggregatedStatusIsComplete: Boolean,
  val isSwishInstalled: Boolean,
  val paymentToken: String,
  val exceptions: List<Exception>,
  val showCancelPaymentDialog: Boolean,
  val shouldLaunchSwish: Boolean,
  val phoneNumber: String?,
  val cancelingPayment: Boolean,
) {
  fun getPaymentComplete(): Boolean = aggregatedStatusIsComplete
  fun isAbortEnabled(): Boolean = !aggregatedStatusIsComplete
  /**
   * The cancel dialog stays hidden while any exception is listed, even when
   * showCancelPaymentDialog is true.
   */
  fun getShouldShowCancelPaymentDialog(): Boolean = exceptions.isEmpty() && showCancelPaymentDialog
}
