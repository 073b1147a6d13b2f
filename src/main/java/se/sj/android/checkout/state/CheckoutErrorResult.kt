/*
 * Parcelable checkout error outcomes, each holding a booking number: payment outcome unknown, or
 * payment done but the booking fetch failed.
 */
package se.sj.android.checkout.state

import android.os.Parcelable

sealed class CheckoutErrorResult(
    open val bookingNumber: String,
) : Parcelable {
    @kotlinx.parcelize.Parcelize
    class PaymentMayHaveSucceeded(
        override val bookingNumber: String,
    ) : CheckoutErrorResult(bookingNumber)

    @kotlinx.parcelize.Parcelize
    class PaymentSuccessfulButFetchBookingFailed(
        override val bookingNumber: String,
    ) : CheckoutErrorResult(bookingNumber)
}
