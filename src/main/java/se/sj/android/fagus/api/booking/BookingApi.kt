package se.sj.android.fagus.api.booking

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.resources
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.resources.href
import se.sj.android.msal.AuthTokenManager
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * Singleton, so every caller shares the one HttpClient registered as "PurchaseHttpClient";
 * requests here get whatever that client was configured with.
 */
@Singleton
class BookingApi
@Inject
constructor(
    @Named("PurchaseHttpClient") private val httpClient: HttpClient,
    private val authTokenManager: AuthTokenManager,
    private val deviceKeyManager: DeviceKeyManager,
) {
    // Routes are typed resources nested under Bookings.Booking(bookingId), so the id becomes a
    // path segment rather than a query parameter.
    suspend fun getPaymentMethods(bookingId: String): ApiPaymentMethodsResponse {
        return httpClient
            .get(route = Bookings.Booking.EnabledPaymentMethods(Bookings.Booking(bookingId)))
            .body()
    }

    // Targets the provisional booking path, while updatePassengerContactDetails targets the
    // booking path; the two request bodies differ and are not interchangeable.
    suspend fun updateProvisionalPassengers(
        bookingId: String,
        updatedPassengers: List<ApiUpdateProvisionalBookingPassenger>,
    ): ApiUpdatePassengersResponse {
        return httpClient
            .patch(
                route = Bookings.Provisional.Booking.Passengers(Bookings.Provisional.Booking(bookingId)),
                body = ApiUpdateProvisionalBookingPassengersRequest(updatedPassengers),
            )
            .body()
    }

    suspend fun updatePassengerContactDetails(
        bookingId: String,
        updatedPassengers: List<ApiUpdateBookingPassenger>,
    ): ApiUpdatePassengersResponse {
        return httpClient
            .patch(
                route = Bookings.Booking.Passengers(Bookings.Booking(bookingId)),
                body = ApiUpdateBookingPassengersContactDetailsRequest(updatedPassengers),
            )
            .body()
    }
}
