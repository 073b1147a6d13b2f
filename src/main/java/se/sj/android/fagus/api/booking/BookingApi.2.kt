package se.sj.android.fagus.api.booking

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.patch
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.http.HttpHeaders
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.msal.AuthTokenManager

/**
 * One instance is shared, so it holds no per-request state; tokens and device keys are fetched
 * fresh for each call.
 */
@Singleton
class BookingApi @Inject constructor(
    private val httpClient: HttpClient,
    private val authTokenManager: AuthTokenManager,
    private val deviceKeyManager: DeviceKeyManager,
) {

    suspend fun updateProvisionalCustomerDetails(
        bookingId: String,
        firstName: String,
        lastName: String,
        email: String,
        phoneNumber: String
    ): ApiUpdateProvisionalCustomerDetailsResponse {
        return httpClient.patch(
            Bookings.Provisional.Booking.Customer(Bookings.Provisional.Booking(bookingId))
        ) {
            // With no token the request goes out without an Authorization header rather than
            // failing here; the server decides whether an anonymous provisional booking may be
            // updated.
            authTokenManager.getToken()?.let {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $it")
                }
            }
            setBody(
                UpdateProvisionalCustomerRequest(
                    firstName = firstName,
                    lastName = lastName,
                    emailAddress = email,
                    cellphoneNumber = phoneNumber
                )
            )
        }.body()
    }

    /**
     * The pair is positional: first is the email address and second is the cellphone number, so
     * swapping them sends each value in the other field.
     */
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
        // Checkout is a POST, so repeating it without the idempotency header could create a second
        // checkout for the same booking.
        return httpClient.post(
            Bookings.Booking.Checkout(Bookings.Booking(bookingId))
        ) {
            // The device key is read inside the request block, so it is fetched once for each
            // checkout request, not once for each BookingApi.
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
                // When the caller passes no idempotencyKey, a fresh random key is made on every
                // call, so a retry only counts as the same checkout if the caller reuses one key
                // across attempts.
                append("X-Idempotency-Key", idempotencyKey ?: UUID.randomUUID().toString())
            }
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
}
