/*
 * Wraps the booking API's provisional-booking calls for the travel pass purchase overview and
 * turns each raw response into a domain Booking. Both methods log any exception with Timber and
 * rethrow it unchanged, so callers still receive the failure.
 */
package se.sj.android.purchase.travel_pass

import javax.inject.Inject
import javax.inject.Singleton

import se.sj.android.fagus.api.booking.ApiBookingResponse
import se.sj.android.fagus.api.booking.BookingApi
import se.sj.android.fagus.mapping.booking.asBooking
import se.sj.android.fagus.model.booking.Booking

import timber.log.Timber

@Singleton
class PurchaseTravelPassOverviewRepository @Inject constructor(
    private val api: BookingApi,
) {
    suspend fun cancelProvisionalBooking(bookingId: String): Booking {
        val response: ApiBookingResponse = try {
            api.cancelProvisionalBooking(bookingId)
        } catch (e: Exception) {
            // Logging and then rethrowing leaves error handling to the caller; no fallback Booking
            // is ever produced.
            Timber.e(e, "Error canceling provisional booking")
            throw e
        }
        return response.asBooking()
    }

    suspend fun createProvisionalBooking(
        passengerListId: String,
        offerId: String,
    ): Booking {
        val response: ApiBookingResponse = try {
            api.createProvisionalBookingForTravelPass(
                passengerListId = passengerListId,
                offerId = offerId,
            )
        } catch (e: Exception) {
            // Same log-and-rethrow pattern as cancellation, so a failed creation also reaches the
            // caller unchanged.
            Timber.e(e, "Error creating provisional booking")
            throw e
        }
        return response.asBooking()
    }
}
