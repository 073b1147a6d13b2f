/*
 * Wraps the booking API for the cancel flow and turns each booking response into a
 * CancellableTicket for the given journey, using asCancellableTicket. The fetch and revert methods
 * catch any Exception and return it as a failed Result. cancelTicket instead lets failures
 * propagate to its caller.
 */
package se.sj.android.ticket.cancel

import javax.inject.Inject
import javax.inject.Singleton

import se.sj.android.fagus.api.booking.BookingApi

@Singleton
class CancelTicketRepository @Inject constructor(private val bookingApi: BookingApi) {
    suspend fun fetchTicketByReference(bookingToken: String?, journeyId: String): Result<CancellableTicket> {
        return try {
            // A null bookingToken makes !! throw here, and the catch below turns that into a
            // failed Result rather than a crash.
            val result = bookingApi.getPersistentBookingId(bookingToken!!)
            val response = bookingApi.getBooking(result.persistentBookingId)
            Result.success(asCancellableTicket(response, journeyId))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun cancelTicket(
        bookingId: String,
        journeyId: String,
        passengerIds: List<String>,
        segmentIds: List<String>
    ): CancellableTicket {
        val response = bookingApi.cancelTicket(bookingId, passengerIds, segmentIds)
        return asCancellableTicket(response, journeyId)
    }

    suspend fun revertChanges(bookingId: String, journeyId: String): Result<CancellableTicket> {
        return try {
            val response = bookingApi.revertChanges(bookingId)
            Result.success(asCancellableTicket(response, journeyId))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
