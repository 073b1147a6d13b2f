package se.sj.android.fagus.api.booking

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.patch
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.msal.AuthTokenManager

@Singleton
class BookingApi @Inject constructor(
    private val httpClient: HttpClient,
    private val authTokenManager: AuthTokenManager,
) {

    suspend fun poll(transactionId: String): ApiPaymentPollResponse {
        // The response body is deserialized into ApiPaymentPollResponse; a body of another shape
        // fails here rather than at the caller.
        return httpClient.get(Payments.Transaction.Poll(Payments.Transaction(transactionId))).body()
    }

    suspend fun cancelPayment(transactionId: String): HttpResponse {
        // The raw response is returned, so checking its status is left to the caller.
        return httpClient.patch(Payments.Transaction.Cancel(Payments.Transaction(transactionId)))
    }

    @Suppress("MaxLineLength", "LongParameterList")
    suspend fun confirm(
        bookingId: String,
    ): ApiConfirmationResponse {
        return httpClient.post(
            Bookings.Booking.Confirm(Bookings.Booking(bookingId)),
        ) {
            // The Authorization header is added only when a token is available; with no token the
            // request still goes out unauthenticated.
            val appAuthToken = authTokenManager.getToken()
            if (appAuthToken != null) {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $appAuthToken")
                }
            }

            // The body is a ConfirmPaymentParameter built with its defaults; no bookingId goes
            // into it, only into the path.
            setBody(
                ConfirmPaymentParameter(),
            )
        }.body()
    }

    @Suppress("MaxLineLength", "LongParameterList")
    suspend fun createProvisionalBooking(
        passengerListId: String,
        outboundJourneyOfferId: String,
        usePoints: Boolean,
        genderCode: String?,
        serviceIdentifier: String?,
    ): ApiBookingResponse {
        return httpClient.post(Bookings.Provisional()) {
            val appAuthToken = authTokenManager.getToken()
            if (appAuthToken != null) {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $appAuthToken")
                }
            }

            setBody(
                ApiProvisionalBookingRequestBody(
                    passengerListId = passengerListId,
                    outboundJourneyOfferId = outboundJourneyOfferId,
                    useOppPoints = usePoints,
                    sharedCompartmentTypeOffer = genderCode?.let {
                        ApiSharedCompartmentTypeOffer(
                            sharedCompartmentTypes = listOf(
                                ApiSharedCompartmentType(
                                    service = serviceIdentifier!!,
                                    genderCode = genderCode,
                                ),
                            ),
                            compartmentCode = null,
                        )
                    },
                ),
            )
        }.body()
    }

    @Suppress("MaxLineLength", "LongParameterList")
    suspend fun createProvisionalBookingForRebook(
        passengerIdsToken: String,
        bookingId: String,
        offerId: String,
        genderCode: String?,
        serviceIdentifier: String?,
    ): ApiBookingResponse {
        return httpClient.post(
            Bookings.Booking.Rebook.Offer(offerId, Bookings.Booking.Rebook(Bookings.Booking(bookingId))),
        ) {
            val appAuthToken = authTokenManager.getToken()
            if (appAuthToken != null) {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $appAuthToken")
                }
            }

            setBody(
                ApiRebookCompartmentRequest(
                    passengerIdsToken = passengerIdsToken,
                    sharedCompartmentTypes = genderCode?.let {
                        listOf(
                            ApiSharedCompartmentType(
                                service = serviceIdentifier ?: "",
                                genderCode = genderCode,
                            ),
                        )
                    },
                ),
            )
        }.body()
    }
}
