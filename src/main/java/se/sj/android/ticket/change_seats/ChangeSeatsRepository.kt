/*
 * Handles changing seats on an existing booking by wrapping booking and journey-search API calls
 * and returning domain `Booking` and `SeatOptions` models. Reverting a provisional change first
 * tries a direct revert. If that fails, it cancels pending payments, polls each one until it
 * reaches a final status, and then retries the revert. Seat updates are sent to the booking API,
 * and the updated booking is then read back through `JourneyRepository`.
 */
package se.sj.android.ticket.change_seats

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay
import se.sj.android.fagus.api.booking.ApiCheckoutPendingTransaction
import se.sj.android.fagus.api.booking.ApiUpdateSegmentSeat
import se.sj.android.fagus.api.booking.BookingApi
import se.sj.android.fagus.api.journey_search.JourneySearchApi
import se.sj.android.fagus.mapping.booking.asBooking
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.purchase.pick_seat.model.SeatOptions
import se.sj.android.ticket.shared.repository.JourneyRepository

@Singleton
class ChangeSeatsRepository @Inject constructor(
    private val bookingApi: BookingApi,
    private val journeyRepository: JourneyRepository,
    private val journeySearchApi: JourneySearchApi,
) {
    suspend fun getBooking(bookingToken: String): Booking {
        // The booking lookup takes a persistent id, not the token, so the token is exchanged for
        // that id first.
        val persistentBookingIdResponse = bookingApi.getPersistentBookingId(bookingToken)
        return bookingApi.getBooking(persistentBookingIdResponse.persistentBookingId).asBooking()
    }

    suspend fun revertProvisionalBooking(
        bookingId: String,
        journeyId: String,
        bookingToken: String,
    ): Booking {
        return try {
            bookingApi.revertChanges(bookingId).asBooking()
        } catch (e: Exception) {
            // Pending payments can block the revert: cancel them and try again
            val pendingPaymentTransactions = getPendingPaymentTransactions(bookingId).filter { it.transactionId != null }

            // When no pending transaction has an id, the original revert exception is rethrown
            // unchanged, so failures not caused by payments reach the caller.
            if (pendingPaymentTransactions.isEmpty()) throw e

            // Cancellations run one after another. Each one waits for its transaction to reach a
            // final state before the next starts, so the retry only begins once all of them have
            // settled.
            pendingPaymentTransactions.forEach { transaction ->
                cancelPendingPaymentAndWaitForFinalState(transaction)
            }

            // Recursion has no retry limit: it repeats as long as the revert fails and pending
            // transactions with an id are still returned.
            revertProvisionalBooking(bookingId, journeyId, bookingToken)
        }
    }

    private suspend fun getPendingPaymentTransactions(bookingId: String): List<ApiCheckoutPendingTransaction> {
        return bookingApi.getPendingPaymentTransactions(bookingId)
    }

    private suspend fun cancelPendingPaymentAndWaitForFinalState(
        pendingPaymentTransactions: ApiCheckoutPendingTransaction,
    ) {
        val transactionId = pendingPaymentTransactions.transactionId ?: return
        bookingApi.cancelPayment(transactionId)
        return pollTransactionUntilFinalState(transactionId)
    }

    private suspend fun pollTransactionUntilFinalState(transactionId: String) {
        while (true) {
            val response = bookingApi.poll(transactionId)
            // The loop ends only when the status exactly matches one of these four strings. Any
            // other value, including an unknown one, keeps it polling.
            val isFinalState = response.status in listOf("ERROR", "COMPLETE", "CANCELED", "FAILED")
            // The wait also happens after a final status, so returning takes one more interval.
            // For example, a null interval adds 500 ms.
            delay(response.pollIntervalInMilliseconds?.toLong() ?: 500L)
            if (isFinalState) break
        }
    }

    suspend fun updateSeats(bookingId: String, updateSegmentSeat: List<ApiUpdateSegmentSeat>): Booking {
        // The response of this call is not used. The returned booking comes from the journey
        // repository's reload instead.
        bookingApi.updateSeatsOnBooking(bookingId, updateSegmentSeat)
        return journeyRepository.updateBooking(bookingId)
    }

    suspend fun getSeatOptions(seatTokenId: String): List<SeatOptions> {
        return journeySearchApi.getAvailableSeatOptions(seatTokenId).seatOptions.map { apiSeatOption ->
            apiSeatOption.asSeatOptions()
        }
    }
}
