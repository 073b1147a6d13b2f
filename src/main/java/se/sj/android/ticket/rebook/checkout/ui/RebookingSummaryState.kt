/*
 * Immutable snapshot pairing a booking with the voucher codes still loading, the last
 * voucher-removal error and two voucher toggle flags.
 */
package se.sj.android.ticket.rebook.checkout.ui

import se.sj.android.fagus.model.booking.Booking

data class RebookingSummaryState(
    val booking: Booking,
    val loadingVoucherCodes: List<String>,
    val removeVoucherException: Exception?,
    val isVouchersEnabled: Boolean,
    val isAddVouchersEnabled: Boolean,
)
