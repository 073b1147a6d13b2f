/*
 * Cancels tickets through the booking API on top of the shared CheckoutRepository flow, and also
 * reverts booking changes and fetches refund details. Checkout runs in a fixed order: submit the
 * payment, poll its transaction, reload the booking, store it with the checkout's booking token,
 * call updateTravelPassTripCounter on the passengers, then map the result to a CancelledTicket.
 * Any exception after polling is reported as PaymentSuccessfulButFetchBookingFailedException.
 */
package se.sj.android.ticket.cancel.checkout.repository

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import se.sj.android.booking.store.BookingStore
import se.sj.android.checkout.CheckoutSettings
import se.sj.android.checkout.repository.CheckoutRepository
import se.sj.android.checkout.repository.PaymentMayHaveSucceededException
import se.sj.android.checkout.repository.PaymentSuccessfulButFetchBookingFailedException
import se.sj.android.fagus.api.booking.BookingApi
import se.sj.android.fagus.mapping.booking.asBooking
import se.sj.android.fagus.mapping.booking.asCheckoutRefunds
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.booking.CheckoutRefunds
import se.sj.android.fagus.model.booking.PaymentMethod
import se.sj.android.msal.AuthManager
import se.sj.android.preferences.Preferences
import se.sj.android.ticket.travelpass_store.TravelPassStore

@Singleton
class CancelTicketCheckoutRepository @Inject constructor(
    travelPassStore: TravelPassStore,
    authManager: AuthManager,
    json: Json,
    private val bookingApi: BookingApi,
    private val bookingStore: BookingStore,
    private val preferences: Preferences,
    checkoutSettings: CheckoutSettings,
) : CheckoutRepository(
    bookingApi = bookingApi,
    bookingStore = bookingStore,
    travelPassStore = travelPassStore,
    authManager = authManager,
    json = json,
    checkoutSettings = checkoutSettings,
) {
    /**
     * Returns the reverted booking mapped to the app model, without writing it to the local store.
     */
    suspend fun revertChanges(bookingId: String): Booking {
        val response = bookingApi.revertChanges(bookingId)
        return response.asBooking()
    }

    suspend fun checkout(
        bookingId: String,
        email: String,
        paymentMethod: PaymentMethod,
        passengerIds: List<String>,
        idempotencyKey: String? = null,
    ): CancelledTicket {
        val checkoutResponse = bookingApi.checkout(
            bookingId = bookingId,
            paymentMethod = paymentMethod.code,
            idempotencyKey = idempotencyKey,
        )

        try {
            // A PaymentMayHaveSucceededException is rethrown as a new instance that keeps only the
            // message; other exceptions propagate unchanged.
            pollTransaction(checkoutResponse.transactionId)
        } catch (exception: PaymentMayHaveSucceededException) {
            throw PaymentMayHaveSucceededException(errorMessage = exception.message)
        }

        try {
            val bookingResponse = bookingApi.getBooking(bookingId)
            val booking = bookingResponse.booking
            // A null booking token from the checkout response fails here and, like any other
            // exception in this block, becomes PaymentSuccessfulButFetchBookingFailedException.
            bookingStore.insertBooking(
                booking = booking,
                bookingToken = checkoutResponse.bookingToken!!,
            )
            bookingResponse.booking.passengers.updateTravelPassTripCounter()
            // An empty passengerIds keeps every passenger on the ticket; otherwise only the listed
            // passengers remain.
            return bookingResponse.asCancelledTicket(email, passengerIds)
        } catch (exception: Exception) {
            throw PaymentSuccessfulButFetchBookingFailedException(exception.message)
        }
    }

    suspend fun fetchCheckoutRefunds(
        bookingId: String,
    ): CheckoutRefunds {
        // When this preferences flag is set, preview refund data is returned and the API is never
        // called.
        if (preferences.getMockRefundInfoViewInRebookAndCancel()) {
            return CheckoutRefunds.preview()
        }
        val response = bookingApi.getCheckoutRefunds(bookingId)
        return response.asCheckoutRefunds()
    }
}
