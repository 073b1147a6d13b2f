/*
 * Outcomes when payment succeeded but booking failed: either refundable, or non-refundable with an
 * optional booking number.
 */
package se.sj.android.purchase.common.util

sealed class MultiOperatorPaymentSuccessButBookingFailed {
  object MultiOperatorPaymentSuccessButBookingFailedRefundable : MultiOperatorPaymentSuccessButBookingFailed()
  data class MultiOperatorPaymentSuccessButBookingFailedNonRefundable(
    val bookingNumber: String?,
  ) : MultiOperatorPaymentSuccessButBookingFailed()
}
