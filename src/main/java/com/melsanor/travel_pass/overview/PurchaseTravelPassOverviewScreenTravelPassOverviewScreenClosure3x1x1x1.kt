/*
 * Callback that dismisses the dialog first and then reports the booking timeout, always in that
 * order.
 */
package com.melsanor.travel_pass.overview

internal class PurchaseTravelPassOverviewScreenTravelPassOverviewScreenClosure3x1x1x1(
    private val onDismissDialog: () -> Unit,
    private val onBookingTimeout: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDismissDialog()
        onBookingTimeout()
    }
}
