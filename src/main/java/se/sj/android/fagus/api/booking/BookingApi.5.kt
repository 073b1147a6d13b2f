package se.sj.android.fagus.api.booking

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.http.HttpHeaders
import javax.inject.Singleton
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import se.sj.android.fagus.network.api.NetworkException
import se.sj.android.msal.AuthTokenManager
import timber.log.Timber

private const val MAX_RETRY_COUNT = 3
private const val TOO_MANY_REQUESTS_HTTP_CODE = 429
private const val RETRY_AFTER_HEADER_KEY = "retry-after"

@Singleton
public class BookingApi(
    private val httpClient: HttpClient,
    private val authTokenManager: AuthTokenManager,
    private val deviceKeyManager: DeviceKeyManager
) {

    public suspend fun searchBooking(bookingNumber: String, reference: String): ApiBookingResponse {
        return httpClient.post(Bookings.Search()) {
            // The device key is fetched for every call, inside the request builder.
            val deviceKey = deviceKeyManager.getDeviceKey()
            headers {
                appendBookingTokenKeysHeaders(deviceKey)
            }
            setBody(SearchBookingParameter(bookingNumber, reference))
        }.body()
    }

    @Suppress("ThrowsCount")
    public suspend fun getBookings(
        fromPage: Int? = null,
        startDate: String? = null,
        endDate: String? = null,
        retryCount: Int = 0,
    ): GetBookingsResponse {
        try {
            return httpClient.get(SecureBookings(fromPage, startDate, endDate)) {
                val deviceKey = deviceKeyManager.getDeviceKey()
                headers {
                    appendBookingTokenKeysHeaders(deviceKey)
                }
                // The bearer header is added only when a token is available. Otherwise the request
                // goes out with the device key headers alone.
                val authToken = authTokenManager.getToken()
                if (authToken != null) {
                    headers {
                        append(HttpHeaders.Authorization, "Bearer $authToken")
                    }
                }
            }.body()
        } catch (exception: NetworkException) {
            // Any failure other than HTTP 429 is logged and rethrown at once, and so is a 429 once
            // three retries have already run, so a request is sent at most four times in total.
            if (!isRateLimitException(exception) || retryCount >= MAX_RETRY_COUNT) {
                Timber.e(exception)
                throw exception
            }

            // Wait as long as the server asks before retrying a rate-limited request
            val waitSeconds = getRateLimitDelay(exception) ?: throw exception
            delay(waitSeconds.seconds)
            // The page and date filters are passed through unchanged, so the retried request asks
            // for the same data. Only the counter advances.
            return getBookings(fromPage, startDate, endDate, retryCount + 1)
        }
    }

    private fun isRateLimitException(networkException: NetworkException): Boolean {
        return networkException.responseException.response.status.value == TOO_MANY_REQUESTS_HTTP_CODE
    }

    private fun getRateLimitDelay(networkException: NetworkException): Int? {
        // The header value is read as a whole number of seconds. For example, "5" gives a 5 second
        // delay.
        return networkException.responseException.response.headers[RETRY_AFTER_HEADER_KEY]?.toInt()
    }

    public suspend fun getTravelPassesForAuthenticatedCustomer(): ApiGetSecureTravelPassesResponse {
        return httpClient.get(SecureTravelPasses) {
            val authToken = authTokenManager.getToken()
            if (authToken != null) {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $authToken")
                }
            }
        }.body()
    }
}
