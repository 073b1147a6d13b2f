package se.sj.android.fagus.api.booking

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.patch
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.http.HttpHeaders
import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.msal.AuthTokenManager

// Suspending calls that patch a provisional booking, cancel its departure or the whole
// booking, and create a provisional booking for a travel pass. Each call builds a PATCH
// or POST request, adds a bearer authorization header when a token is available and
// reads back an ApiBookingResponse.
@Singleton
class BookingApi @Inject constructor(
  private val httpClient: HttpClient,
  private val authTokenManager: AuthTokenManager,
) {

  suspend fun patchProvisionalBooking(
    bookingId: String,
    passengerListId: String,
    offerId: String,
    usePoints: Boolean,
    genderCode: String?,
    serviceIdentifier: String?,
  ): ApiBookingResponse {
    return httpClient.patch(Bookings.Provisional.Booking(bookingId)) {
      // A null token omits the Authorization header entirely and the request still goes out, so
      // the server decides how an unauthenticated call is answered.
      authTokenManager.getToken()?.let { authToken ->
        headers {
          append(HttpHeaders.Authorization, "Bearer $authToken")
        }
      }
      setBody(
        ApiPatchBookingRequestBody(
          itemId = offerId,
          passengerListId = passengerListId,
          usePoints = usePoints,
          sharedPassengersCompartmentTypes = genderCode?.let {
            // Only built when genderCode is non-null; serviceIdentifier must then be non-null too,
            // or the !! throws NullPointerException before any request is sent.
            listOf(
              ApiSharedCompartmentType(
                passengerId = serviceIdentifier!!,
                compartmentType = genderCode
              )
            )
          },
        )
      )
    }.body()
  }

  /**
   * itemReferences is sent as requestedCancellationReferences alongside the segment and passenger
   * pairs; empty lists are passed through unchanged.
   */
  suspend fun cancelDepartureOnProvisionalBooking(
    bookingId: String,
    segmentsAndPassengers: List<ApiCancelSegmentAndPassengersRequest>,
    itemReferences: List<Int>,
  ): ApiBookingResponse {
    // The Cancel resource nests the Booking resource, so the path carries bookingId under the
    // provisional bookings route.
    return httpClient.patch(Bookings.Provisional.Booking.Cancel(Bookings.Provisional.Booking(bookingId))) {
      authTokenManager.getToken()?.let { authToken ->
        headers {
          append(HttpHeaders.Authorization, "Bearer $authToken")
        }
      }
      setBody(
        ApiCancelBookingRequestBody(
          cancellableSegmentAndPassengers = segmentsAndPassengers,
          requestedCancellationReferences = itemReferences,
        )
      )
    }.body()
  }

  suspend fun cancelProvisionalBooking(
    bookingId: String,
  ): ApiBookingResponse {
    // Same Cancel resource as the departure cancel but with no body, which cancels the whole
    // booking rather than selected segments.
    return httpClient.patch(Bookings.Provisional.Booking.Cancel(Bookings.Provisional.Booking(bookingId))) {
      authTokenManager.getToken()?.let { authToken ->
        headers {
          append(HttpHeaders.Authorization, "Bearer $authToken")
        }
      }
    }.body()
  }

  suspend fun createProvisionalBookingForTravelPass(
    passengerListId: String,
    offerId: String,
  ): ApiBookingResponse {
    // Unlike the other calls this is a POST with no booking id, since it creates the provisional
    // booking.
    return httpClient.post(TravelPasses.Provisional()) {
      authTokenManager.getToken()?.let { authToken ->
        headers {
          append(HttpHeaders.Authorization, "Bearer $authToken")
        }
      }
      setBody(ApiCreateProvisionalBookingForTravelPassRequestBody(passengerListId, offerId))
    }.body()
  }
}
