/*
 * Maps an ApiBookingResponse to a CancellableTicket for one journey. It combines the booking,
 * customer, ticket, status, cancellation fee and disruption, each produced by shared mapping
 * helpers. CancelTicketRepository uses it for fetch, cancel and revert responses.
 */
@file:JvmName("CancelTicketRepositoryKt")

package se.sj.android.ticket.cancel

import java.util.Currency

import se.sj.android.fagus.api.booking.ApiBookingResponse
import se.sj.android.fagus.mapping.booking.asBooking
import se.sj.android.fagus.mapping.booking.asCustomer
import se.sj.android.fagus.mapping.booking.asDisruption
import se.sj.android.fagus.model.booking.BookingStatus
import se.sj.android.fagus.model.shared.Price
import se.sj.android.ticket.shared.repository.asTicket

internal fun asCancellableTicket(response: ApiBookingResponse, journeyId: String): CancellableTicket {
    // When no journey id matches, this falls back to the first journey. first() throws
    // NoSuchElementException if the booking has no journeys.
    val journey = response.booking.journeys.firstOrNull { it.journeyId == journeyId } ?: response.booking.journeys.first()

    val booking = response.asBooking()
    val customer = response.booking.customer?.asCustomer()
    val ticket = response.booking
        .asTicket(
            bookingToken = response.bookingToken,
            journey = journey,
        )

    val status = BookingStatus.safeValueOf(response.booking.bookingStatus)
    // Currency.getInstance throws IllegalArgumentException for a code it does not recognise, so an
    // unknown currency fails the whole mapping.
    val currency = Currency.getInstance(response.booking.currency)
    val fee = Price(currency, response.booking.feeAmount.toDouble())
    val disruption = journey.mainActiveDisruption?.asDisruption(journey.passengers)
    return CancellableTicket(
        booking = booking,
        journeyTicket = ticket,
        bookingStatus = status,
        cancellationFee = fee,
        customer = customer,
        disruption = disruption
    )
}
