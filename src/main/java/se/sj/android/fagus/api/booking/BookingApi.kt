/*
 * Wraps the booking and payment HTTP endpoints as suspend calls that each build one request from a
 * typed route, attach headers and a JSON body, and decode the reply into an Api response type.
 * Most calls fetch a token from AuthTokenManager inside the request builder and add a Bearer
 * Authorization header only when one exists. Calls tied to booking tokens also send the device key
 * from DeviceKeyManager. getBookings alone retries, waiting out HTTP 429 responses. A few calls
 * use the file-private get/patch helpers at the bottom, which resolve the route through the
 * client's installed Resources plugin.
 */
package se.sj.android.fagus.api.booking

import io.ktor.client.HttpClient
import io.ktor.client.plugins.plugin
import io.ktor.client.plugins.resources.Resources
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.delete
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.patch
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.resources.href
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import se.sj.android.fagus.network.api.NetworkException
import se.sj.android.msal.AuthTokenManager
import timber.log.Timber

/**
 * Retries allowed after the first attempt in getBookings, so at most four requests are sent.
 */
private const val MAX_RETRY_COUNT = 3
private const val TOO_MANY_REQUESTS_HTTP_CODE = 429
/**
 * Lower-case, but Ktor header lookup ignores case, so a server's Retry-After still matches.
 */
private const val RETRY_AFTER_HEADER_KEY = "retry-after"
private const val DEVICE_KEY_HEADER_KEY = "X-Device-Key"

/**
 * Holds no mutable state of its own; every call reads the token and device key afresh, so one
 * shared instance serves all callers.
 */
@Singleton
class BookingApi
@Inject
constructor(
    @Named("PurchaseHttpClient") private val httpClient: HttpClient,
    private val authTokenManager: AuthTokenManager,
    private val deviceKeyManager: DeviceKeyManager,
) {
    // The named argument route matches only the file-private get helper, so this request carries
    // no Authorization or device-key header of its own.
    suspend fun getPaymentMethods(bookingId: String): ApiPaymentMethodsResponse {
        return httpClient
            .get(route = Bookings.Booking.EnabledPaymentMethods(Bookings.Booking(bookingId)))
            .body()
    }

    suspend fun updateProvisionalPassengers(
        bookingId: String,
        updatedPassengers: List<ApiUpdateProvisionalBookingPassenger>,
    ): ApiUpdatePassengersResponse {
        // Uses the file-private patch helper, which sets the wrapped passenger list as the body
        // and adds no auth header.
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

    suspend fun updateProvisionalCustomerDetails(
        bookingId: String,
        firstName: String?,
        lastName: String?,
        email: String?,
        phoneNumber: String?
    ): ApiUpdateProvisionalCustomerDetailsResponse {
        // Nullable fields are passed through unchanged, so a null name, email or phone goes into
        // the request body as null.
        return httpClient.patch(
            Bookings.Provisional.Booking.Customer(Bookings.Provisional.Booking(bookingId))
        ) {
            authTokenManager.getToken()?.let {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $it")
                }
            }
            setBody(
                UpdateProvisionalCustomerRequest(
                    firstName = firstName,
                    lastName = lastName,
                    email = email,
                    phoneNumber = phoneNumber
                )
            )
        }.body()
    }

    // The pair is read positionally: first becomes the email address and second the cellphone
    // number, so swapping them sends each value in the other field.
    suspend fun updateCustomerDetails(
        bookingId: String,
        customerDetails: Pair<String, String>
    ): ApiUpdateCustomerDetailsResponse {
        return httpClient.patch(
            Bookings.Booking.Customer(Bookings.Booking(bookingId))
        ) {
            authTokenManager.getToken()?.let {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $it")
                }
            }
            setBody(
                UpdateCustomerRequest(
                    emailAddress = customerDetails.first,
                    cellphoneNumber = customerDetails.second
                )
            )
        }.body()
    }

    suspend fun checkout(
        bookingId: String,
        paymentMethod: String,
        cellphoneNumber: String? = null,
        invoiceReference: ApiInvoiceReference? = null,
        privateInvoiceUrls: ApiPrivateInvoiceData? = null,
        card: ApiCardData? = null,
        idempotencyKey: String? = null,
    ): ApiCreateCheckoutResponse {
        // Sends the device key, an optional bearer token and an idempotency key, then posts the
        // chosen payment method with its optional invoice, private-invoice or card data.
        return httpClient.post(
            Bookings.Booking.Checkout(Bookings.Booking(bookingId))
        ) {
            val deviceKey = deviceKeyManager.getDeviceKey()
            headers {
                appendBookingTokenKeysHeaders(deviceKey)
            }
            authTokenManager.getToken()?.let {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $it")
                }
            }
            headers {
                // Without a caller key a fresh random UUID is made per call, so two calls send
                // different keys; to send the same key twice, a caller must supply it.
                append("X-Idempotency-Key", idempotencyKey ?: UUID.randomUUID().toString())
            }
            // The privateInvoiceUrls argument fills the body field named privateInvoice.
            setBody(
                PaymentParameter(
                    paymentMethod = paymentMethod,
                    cellphoneNumber = cellphoneNumber,
                    invoiceReference = invoiceReference,
                    privateInvoice = privateInvoiceUrls,
                    card = card,
                )
            )
        }.body()
    }

    suspend fun poll(transactionId: String): ApiPaymentPollResponse {
        return httpClient.get(Payments.Transaction.Poll(Payments.Transaction(transactionId))).body()
    }

    // Returns the raw HttpResponse undecoded, leaving any status check to the caller.
    suspend fun cancelPayment(transactionId: String): HttpResponse {
        return httpClient.patch(Payments.Transaction.Cancel(Payments.Transaction(transactionId)))
    }

    @Suppress("MaxLineLength", "LongParameterList")
    suspend fun confirm(
        bookingId: String,
    ): ApiConfirmationResponse {
        return httpClient.post(
            Bookings.Booking.Confirm(Bookings.Booking(bookingId)),
        ) {
            val appAuthToken = authTokenManager.getToken()
            if (appAuthToken != null) {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $appAuthToken")
                }
            }

            // The body is an empty ConfirmPaymentParameter; the booking is picked by the route
            // alone.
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

            // The usePoints flag is sent as useOppPoints, and compartmentCode is always null.
            setBody(
                ApiProvisionalBookingRequestBody(
                    passengerListId = passengerListId,
                    outboundJourneyOfferId = outboundJourneyOfferId,
                    useOppPoints = usePoints,
                    sharedCompartmentTypeOffer = genderCode?.let {
                        // Built only when genderCode is non-null; then serviceIdentifier must be
                        // non-null too, or the !! throws NullPointerException while the body is
                        // built, before any request goes out.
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
        // The offer id and booking id both go into the path, nesting Offer under Rebook under the
        // booking.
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
                        // Unlike the other compartment requests, a null serviceIdentifier here
                        // becomes an empty string instead of throwing.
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

    suspend fun patchProvisionalBooking(
        bookingId: String,
        passengerListId: String,
        offerId: String,
        usePoints: Boolean,
        genderCode: String?,
        serviceIdentifier: String?,
    ): ApiBookingResponse {
        return httpClient.patch(Bookings.Provisional.Booking(bookingId)) {
            authTokenManager.getToken()?.let { authToken ->
                headers {
                    append(HttpHeaders.Authorization, "Bearer $authToken")
                }
            }
            setBody(
                ApiPatchBookingRequestBody(
                    offerId = offerId,
                    passengerListId = passengerListId,
                    usePoints = usePoints,
                    sharedCompartmentTypes = genderCode?.let {
                        // Same precondition as createProvisionalBooking: with a genderCode set, a
                        // null serviceIdentifier throws at the !! before sending.
                        listOf(
                            ApiSharedCompartmentType(
                                service = serviceIdentifier!!,
                                genderCode = genderCode
                            )
                        )
                    },
                )
            )
        }.body()
    }

    suspend fun cancelDepartureOnProvisionalBooking(
        bookingId: String,
        segmentsAndPassengers: List<ApiCancelSegmentAndPassengersRequest>,
        itemReferences: List<Int>,
    ): ApiBookingResponse {
        // Shares its route with cancelProvisionalBooking; this one names the segments, passengers
        // and item references to cancel.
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
        // Hits the same cancel route as cancelDepartureOnProvisionalBooking but sends no body.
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
        return httpClient.post(TravelPasses.Provisional()) {
            authTokenManager.getToken()?.let { authToken ->
                headers {
                    append(HttpHeaders.Authorization, "Bearer $authToken")
                }
            }
            setBody(ApiCreateProvisionalBookingForTravelPassRequestBody(passengerListId, offerId))
        }.body()
    }

    // Finds a booking from its number and reference, sending the device key but no bearer token.
    suspend fun searchBooking(bookingNumber: String, reference: String): ApiBookingResponse {
        return httpClient.post(Bookings.Search()) {
            val deviceKey = deviceKeyManager.getDeviceKey()
            headers {
                appendBookingTokenKeysHeaders(deviceKey)
            }
            setBody(SearchBookingParameter(bookingNumber, reference))
        }.body()
    }

    @Suppress("ThrowsCount")
    suspend fun getBookings(
        fromPage: Int? = null,
        startDate: String? = null,
        endDate: String? = null,
        retryCount: Int = 0,
    ): GetBookingsResponse {
        // Each attempt rebuilds the request, so the device key and token are fetched again on
        // every retry.
        try {
            return httpClient.get(SecureBookings(fromPage, startDate, endDate)) {
                val deviceKey = deviceKeyManager.getDeviceKey()
                headers {
                    appendBookingTokenKeysHeaders(deviceKey)
                }
                val authToken = authTokenManager.getToken()
                if (authToken != null) {
                    headers {
                        append(HttpHeaders.Authorization, "Bearer $authToken")
                    }
                }
            }.body()
        } catch (exception: NetworkException) {
            // Any failure other than 429, or a 429 once retryCount reaches 3, is logged and
            // rethrown unchanged.
            if (!isRateLimitException(exception) || retryCount >= MAX_RETRY_COUNT) {
                Timber.e(exception)
                throw exception
            }

            // Wait as long as the server asks before retrying a rate-limited request
            val waitSeconds = getRateLimitDelay(exception) ?: throw exception
            // Example: every reply is 429 with Retry-After of 5; calls run with retryCount 0, 1, 2
            // and 3, waiting 5 seconds before each retry, and the fourth 429 is thrown, after 15
            // seconds of waiting.
            delay(waitSeconds.seconds)
            // Recursion passes the same paging and date arguments, so a retry asks for exactly the
            // same page.
            return getBookings(fromPage, startDate, endDate, retryCount + 1)
        }
    }

    // Reads the status code of the response wrapped in the NetworkException and compares it with
    // 429.
    private fun isRateLimitException(networkException: NetworkException): Boolean {
        return networkException.responseException.response.status.value == TOO_MANY_REQUESTS_HTTP_CODE
    }

    // Returns null when the header is absent, which makes getBookings rethrow without a retry. A
    // value that is not a whole number, such as an HTTP date, makes toInt throw
    // NumberFormatException, which leaves getBookings in place of the NetworkException.
    private fun getRateLimitDelay(networkException: NetworkException): Int? {
        return networkException.responseException.response.headers[RETRY_AFTER_HEADER_KEY]?.toInt()
    }

    suspend fun getTravelPassesForAuthenticatedCustomer(): ApiGetSecureTravelPassesResponse {
        // SecureTravelPasses is a route object, not a constructor call, so the request has no path
        // parameters.
        return httpClient.get(SecureTravelPasses) {
            val authToken = authTokenManager.getToken()
            if (authToken != null) {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $authToken")
                }
            }
        }.body()
    }

    suspend fun getBooking(bookingId: String): ApiBookingResponse {
        return httpClient.get(Bookings.Booking(id = bookingId)) {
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
        // Cancels the given passengers on the given segments in one request; no Authorization
        // header is added here.
        return httpClient.patch(Bookings.Booking.Cancel(parent = Bookings.Booking(id = bookingId))) {
            setBody(
                CancelTicketParameter(
                    passengerIds = passengerIds,
                    segmentIds = segmentIds,
                ),
            )
        }.body()
    }

    suspend fun revertChanges(bookingId: String): ApiBookingResponse {
        // A POST with no body; only the booking id in the path selects what is reverted.
        return httpClient.post(Bookings.Booking.Revert(parent = Bookings.Booking(id = bookingId))) {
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
        // Adds addons, cancels items by id and applies promo codes in a single PATCH.
        return httpClient.patch(Bookings.Booking.Addons(parent = Bookings.Booking(bookingId))) {
            authTokenManager.getToken()?.let { token ->
                headers {
                    append(HttpHeaders.Authorization, "Bearer $token")
                }
            }
            setBody(
                ApiPatchAddonsRequestBody(
                    addons = addonsToBook,
                    itemIdsToCancel = itemIdsToCancel,
                    promoCodes = promoCodes,
                ),
            )
        }.body()
    }

    suspend fun getAddonOffers(
        bookingId: String,
        addonSearchId: String,
        promoCodes: List<String> = emptyList(),
    ): ApiDepartureAddonsResponse {
        // The addon search id sits in the path between the booking's Addons route and the Offers
        // leaf.
        val response = httpClient.post(
            Bookings.Booking.Addons.AddonSearch.Offers(Bookings.Booking.Addons.AddonSearch(addonSearchId, Bookings.Booking.Addons(Bookings.Booking(bookingId)))),
        ) {
            // The bearer header is only sent when a token is available
            authTokenManager.getToken()?.let { authToken ->
                headers { append("Authorization", "Bearer $authToken") }
            }
            // With the default empty list the body still holds a promo code list, just an empty
            // one.
            setBody(ApiSearchAddonOffersRequest(promoCodes))
        }

        return response.body()
    }

    suspend fun updateSeatsOnProvisionalBooking(
        bookingId: String,
        updateSegmentSeats: List<ApiUpdateSegmentSeat>,
    ): ApiBookingResponse {
        // Same body as updateSeatsOnBooking, but under the provisional booking route tree.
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

    suspend fun getCheckoutRefunds(bookingId: String): ApiCheckoutRefundsResponse {
        // A plain GET with no builder block, so only the route chooses what is fetched.
        val response = httpClient.get(
            Bookings.Booking.Checkout.Refunds(
                Bookings.Booking.Checkout(Bookings.Booking(bookingId)),
            ),
        )

        return response.body()
    }

    suspend fun getPendingPaymentTransactions(
        bookingId: String
    ): List<ApiCheckoutPendingTransaction> {
        // Decodes the reply straight into a list, not into a wrapper response object.
        return httpClient
            .get(
                resource = Bookings.Booking.Checkout.PendingTransactions(
                    parent = Bookings.Booking.Checkout(
                        parent = Bookings.Booking(id = bookingId)
                    )
                )
            ).body()
    }

    suspend fun getPersistentBookingId(token: String): ApiBookingTokenResponse =
        httpClient.post(
            resource = BookingToken,
            builder = {
                authTokenManager.getToken()?.let { token ->
                    headers {
                        // Inside this let, token is the auth token from AuthTokenManager and
                        // shadows the function parameter; the body set below uses the parameter
                        // again, since the lambda's scope has ended.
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
        // The seat map search id is a path segment under the booking's SeatMap route.
        return httpClient.get(
            resource = Bookings.Booking.SeatMap.SearchId(
                seatMapSearchId = seatMapSearchId,
                parent = Bookings.Booking.SeatMap(
                    parent = Bookings.Booking(
                        id = bookingId
                    )
                )
            ),
        ) {
            authTokenManager.getToken()?.let { token ->
                headers {
                    append(name = HttpHeaders.Authorization, value = "Bearer $token")
                }
            }

            if (seatProperty != null) {
                // Omitted from the query when null, so the server gets no seatProperty parameter
                // at all rather than an empty one.
                parameter(key = "seatProperty", value = seatProperty)
            }
        }.body()
    }

    suspend fun updateSelectedSeats(
        bookingId: String,
        seatMapInstanceId: String,
        seats: List<ApiSeatMapSelectedSeat>,
    ): SeatMapSelectSeatsResponse {
        // Posts to the same route that getSeatMap reads, with seatMapInstanceId in the search id
        // slot.
        return httpClient.post(
            resource = Bookings.Booking.SeatMap.SearchId(
                seatMapSearchId = seatMapInstanceId,
                parent = Bookings.Booking.SeatMap(
                    parent = Bookings.Booking(
                        id = bookingId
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

    suspend fun addVoucher(
        bookingId: String,
        voucherCode: String
    ): ApiBookingResponse =
        httpClient.patch(Bookings.Booking.PaymentVoucher(Bookings.Booking(bookingId))) {
            authTokenManager.getToken()?.let { authToken ->
                headers { append("Authorization", "Bearer $authToken") }
            }
            setBody(ApiPatchPaymentVoucherRequest(voucherCode))
        }.body()

    suspend fun removeVoucher(
        bookingId: String,
        voucherCode: String
    ): ApiBookingResponse =
        httpClient.patch(
            Bookings.Booking.CancelVouchers(Bookings.Booking(bookingId))
        ) {
            authTokenManager.getToken()?.let { authToken ->
                headers { append("Authorization", "Bearer $authToken") }
            }
            // Wraps the single code in a one-element list, the shape the cancel-vouchers body
            // takes.
            setBody(ApiCancelPaymentVouchers(listOf(voucherCode)))
        }.body()

    // No body() call, so the result is the raw HttpResponse and status checks fall to the caller.
    suspend fun deletePaymentToken(paymentTokenReference: String) =
        httpClient.delete(SecurePayments.Tokens.PaymentToken(paymentTokenReference)) {
            authTokenManager.getToken()?.let { authToken ->
                headers { append("Authorization", "Bearer $authToken") }
            }
        }

    suspend fun getPaymentTokens(): ApiGetSecurePaymentTokensResponse =
        httpClient.get(SecurePayments.Tokens()) {
            authTokenManager.getToken()?.let { authToken ->
                headers { append("Authorization", "Bearer $authToken") }
            }
        }.body()

    /**
     * The device key identifies this installation to the booking service, which ties bookings
     * reached by booking token to it.
     */
    private fun HeadersBuilder.appendBookingTokenKeysHeaders(deviceKey: String) {
        // Uses append, not set, so calling this twice on one builder would send the header twice.
        append(DEVICE_KEY_HEADER_KEY, deviceKey)
    }
}

/**
 * Sends a request to a typed route; for PATCH the body is set by the caller's block. The other
 * calls of BookingApi build their requests with the Ktor resources plugin directly.
 */
private suspend inline fun <reified T : Any> HttpClient.send(
    method: HttpMethod,
    route: T,
    block: HttpRequestBuilder.() -> Unit = {},
): HttpResponse {
    // Starts an empty request builder, then fills it in the order URL, method, caller block.
    val builder = HttpRequestBuilder()
    // Writes the route's path and query into builder.url using the Resources plugin's format;
    // Ktor's plugin lookup throws if Resources is not installed on this client.
    href(plugin(Resources).resourcesFormat, route, builder.url)
    // Set before the caller's block runs, so a block could still change the method.
    builder.method = method
    builder.block()
    // Runs the finished request on this client and returns the response.
    return HttpStatement(builder, this).execute()
}

/**
 * GET through send with no extra configuration: no headers and no body.
 */
private suspend inline fun <reified T : Any> HttpClient.get(route: T): HttpResponse = send(HttpMethod.Get, route)

/**
 * Only the body is set; the caller's route and body types are both reified so the helper stays
 * generic.
 */
private suspend inline fun <reified T : Any, reified B : Any> HttpClient.patch(route: T, body: B): HttpResponse =
    send(HttpMethod.Patch, route) { setBody(body) }
