package se.sj.android.fagus.api.booking

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.HttpHeaders
import javax.inject.Singleton
import se.sj.android.msal.AuthTokenManager

@Singleton
class BookingApi(
    private val httpClient: HttpClient,
    private val authTokenManager: AuthTokenManager,
    private val deviceKeyManager: DeviceKeyManager,
) {
    suspend fun getPendingPaymentTransactions(
        bookingId: String
    ): List<ApiCheckoutPendingTransaction> {
        // Unlike the other calls, this request sets no Authorization header.
        return httpClient
            .get(
                resource = Bookings.Booking.Checkout.PendingTransactions(
                    parent = Bookings.Booking.Checkout(
                        parent = Bookings.Booking(bookingId = bookingId)
                    )
                )
            ).body()
    }

    /**
     * Exchanges a booking token for a persistent booking id. The request carries the device key
     * headers, plus a bearer header when a user token exists.
     */
    suspend fun getPersistentBookingId(token: String): ApiBookingTokenResponse =
        httpClient.post(
            resource = BookingToken,
            builder = {
                authTokenManager.getToken()?.let { token ->
                    headers {
                        // Inside this let, token is the auth token and shadows the parameter.
                        // setBody below is outside the let, so it sends the booking token that was
                        // passed in.
                        append(name = HttpHeaders.Authorization, value = "Bearer $token")
                    }
                }

                val deviceKey: String = deviceKeyManager.getDeviceKey()

                headers { appendBookingTokenKeysHeaders(deviceKey = deviceKey) }

                setBody(ApiBookingTokenRequest(Token = token))
            },
        ).body()

    suspend fun getSeatMap(
        bookingId: String,
        seatMapSearchId: String,
        seatProperty: String?,
    ): GetSeatMapResponse {
        return httpClient.get(
            resource = Bookings.Booking.SeatMap.SearchId(
                id = seatMapSearchId,
                parent = Bookings.Booking.SeatMap(
                    parent = Bookings.Booking(
                        bookingId = bookingId
                    )
                )
            ),
        ) {
            // The Authorization header is added only when getToken returns non-null. Otherwise the
            // request is sent without it.
            authTokenManager.getToken()?.let { token ->
                headers {
                    append(name = HttpHeaders.Authorization, value = "Bearer $token")
                }
            }

            // A null seatProperty leaves the query parameter out entirely rather than sending an
            // empty value.
            if (seatProperty != null) {
                parameter(key = "seatProperty", value = seatProperty)
            }
        }.body()
    }

    suspend fun updateSelectedSeats(
        bookingId: String,
        seatMapInstanceId: String,
        seats: List<ApiSeatMapSelectedSeat>,
    ): SeatMapSelectSeatsResponse {
        // This posts to the same SearchId path that getSeatMap reads. Here the id is the seat map
        // instance id rather than the search id.
        return httpClient.post(
            resource = Bookings.Booking.SeatMap.SearchId(
                id = seatMapInstanceId,
                parent = Bookings.Booking.SeatMap(
                    parent = Bookings.Booking(
                        bookingId = bookingId
                    )
                )
            ),
            builder = {
                authTokenManager.getToken()?.let { token ->
                    headers {
                        append(name = HttpHeaders.Authorization, value = "Bearer $token")
                    }
                }

                setBody(SeatMapSelectSeatsBody(seats = seats))
            },
        ).body()
    }
}
