package se.sj.android.fagus.api.booking

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.patch
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.http.HttpHeaders
import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.msal.AuthTokenManager

/**
 * One instance is shared app-wide, so every call here uses the same client and token source.
 */
@Singleton
class BookingApi @Inject constructor(
    private val httpClient: HttpClient,
    private val authTokenManager: AuthTokenManager,
) {

    suspend fun getBooking(bookingId: String): ApiBookingResponse {
        return httpClient.get(Bookings.Booking(bookingId = bookingId)) {
            // When no token is available the request still goes out, just without an Authorization
            // header, so the server decides how to answer an anonymous call.
            authTokenManager.getToken()?.let { token ->
                headers {
                    append(HttpHeaders.Authorization, "Bearer $token")
                }
            }
        }.body()
    }

    suspend fun cancelTicket(
        bookingId: String,
        passengerIds: List<String>,
        segmentIds: List<String>,
    ): ApiBookingResponse {
        // The cancel route is nested under the booking resource, so only bookingId goes in the
        // path; the passenger and segment selections travel in the body.
        return httpClient.patch(Bookings.Booking.Cancel(booking = Bookings.Booking(bookingId = bookingId))) {
            setBody(
                CancelTicketParameter(
                    passengerIds = passengerIds,
                    segmentIds = segmentIds,
                ),
            )
        }.body()
    }

    suspend fun revertChanges(bookingId: String): ApiBookingResponse {
        // Revert is a POST with no body, so the booking id in the path is all the server gets.
        return httpClient.post(Bookings.Booking.Revert(booking = Bookings.Booking(bookingId = bookingId))) {
            authTokenManager.getToken()?.let { token ->
                headers {
                    append(HttpHeaders.Authorization, "Bearer $token")
                }
            }
        }.body()
    }

    suspend fun patchAncillariesOnBooking(
        bookingId: String,
        addonsToBook: List<ApiAdditionalItemToBook>,
        itemIdsToCancel: List<String>,
        promoCodes: List<String>,
    ): ApiBookingResponse {
        return httpClient.patch(Bookings.Booking.Addons(booking = Bookings.Booking(bookingId))) {
            authTokenManager.getToken()?.let { token ->
                headers {
                    append(HttpHeaders.Authorization, "Bearer $token")
                }
            }
            // Empty lists are still sent as fields, so a call can add items only, cancel items
            // only, or just apply promo codes.
            setBody(
                ApiPatchAddonsRequestBody(
                    add = addonsToBook,
                    cancel = itemIdsToCancel,
                    promoCodes = promoCodes,
                ),
            )
        }.body()
    }
}
