/*
 * Confirms a booking through the booking API, copies the returned booking's number and ticket link
 * into a Confirmation, and wraps it in a Result.
 */
package se.sj.android.purchase.confirmation.repository

import javax.inject.Inject
import javax.inject.Singleton

import se.sj.android.fagus.api.booking.ApiBookingConfirmation
import se.sj.android.fagus.api.booking.BookingApi

@Singleton
internal class ConfirmationRepository @Inject constructor(
  private val api: BookingApi,
) {

  suspend fun confirm(bookingId: String): Result<Confirmation> {
    // An exception from api.confirm propagates out of this call, because the Result is built only
    // after the mapping.
    return api.confirm(bookingId).booking.asConfirmation().toResult()
  }
}

private fun ApiBookingConfirmation.asConfirmation(): Confirmation = Confirmation(
  bookingNumber = bookingNumber,
  ticketUrl = ticketUrl,
)

/**
 * This always wraps the receiver as a success.
 */
fun <T> T.toResult(): Result<T> = Result.success(this)
