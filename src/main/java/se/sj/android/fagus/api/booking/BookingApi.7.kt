package se.sj.android.fagus.api.booking

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.patch
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.msal.AuthTokenManager

/**
 * Stateless apart from injected dependencies, so one shared instance serves all callers.
 */
@Singleton
class BookingApi @Inject constructor(
    private val httpClient: HttpClient,
    private val authTokenManager: AuthTokenManager,
) {

    suspend fun getAddonOffers(
        bookingId: String,
        addonSearchId: String,
        promoCodes: List<String>,
    ): ApiDepartureAddonsResponse {
        // The resource is built from nested parents, so the path carries both the booking id and
        // the addon search id; passing them in the wrong order puts each id in the other's path
        // segment.
        val response = httpClient.post(
            Bookings.Booking.Addons.AddonSearch.Offers(Bookings.Booking.Addons.AddonSearch(addonSearchId, Bookings.Booking.Addons(Bookings.Booking(bookingId)))),
        ) {
            // The bearer header is only sent when a token is available
            authTokenManager.getToken()?.let { authToken ->
                headers { append("Authorization", "Bearer $authToken") }
            }
            setBody(ApiSearchAddonOffersRequest(promoCodes))
        }

        // The body is decoded into the declared return type, so a response that doesn't match it
        // fails here, not at the caller.
        return response.body()
    }

    suspend fun updateSeatsOnProvisionalBooking(
        bookingId: String,
        updateSegmentSeats: List<ApiUpdateSegmentSeat>,
    ): ApiBookingResponse {
        // Provisional bookings use a separate resource tree from confirmed ones, so the same seat
        // request must go to the method that matches the booking's state.
        val response = httpClient.patch(
            Bookings.Provisional.Booking.Seats(Bookings.Provisional.Booking(bookingId)),
        ) {
            authTokenManager.getToken()?.let { authToken ->
                headers { append("Authorization", "Bearer $authToken") }
            }
            setBody(ApiUpdateSeatRequest(updateSegmentSeats))
        }

        return response.body()
    }

    suspend fun updateSeatsOnBooking(
        bookingId: String,
        updateSegmentSeats: List<ApiUpdateSegmentSeat>,
    ): ApiBookingResponse {
        val response = httpClient.patch(
            Bookings.Booking.Seats(Bookings.Booking(bookingId)),
        ) {
            authTokenManager.getToken()?.let { authToken ->
                headers { append("Authorization", "Bearer $authToken") }
            }
            setBody(ApiUpdateSeatRequest(updateSegmentSeats))
        }

        return response.body()
    }

    /**
     * Sends no Authorization header, unlike the other calls here, so the request goes out with
     * whatever the shared HttpClient adds by itself.
     */
    suspend fun getCheckoutRefunds(bookingId: String): ApiCheckoutRefundsResponse {
        val response = httpClient.get(
            Bookings.Booking.Checkout.Refunds(
                Bookings.Booking.Checkout(Bookings.Booking(bookingId)),
            ),
        )

        return response.body()
    }

}
