/*
 * Immutable snapshot of a booking with voucher flags, voucher codes marked as loading and an
 * optional removal exception.
 */
package se.sj.android.checkout.ui

import se.sj.android.fagus.model.booking.Booking

data class BookingSummaryState(
        val booking: Booking,
        val loadingVoucherCodes: List<String>,
        val removeVoucherException: Exception?,
        val isVouchersEnabled: Boolean,
        val isAddVouchersEnabled: Boolean,
)
