/*
 * Error outcomes of a ticket cancellation. Each subclass carries its booking number and is
 * Parcelable, so it can be stored in a Bundle.
 */
package se.sj.android.ticket.cancel

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class CancelTicketErrorResult(open val bookingNumber: String) : Parcelable {

    @Parcelize
    class CancelTicketMayHaveSucceeded(override val bookingNumber: String) : CancelTicketErrorResult(bookingNumber)

    @Parcelize
    class CancelTicketSucceededButFetchBookingFailed(override val bookingNumber: String) :
        CancelTicketErrorResult(bookingNumber)
}
