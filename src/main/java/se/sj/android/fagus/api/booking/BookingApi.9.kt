package se.sj.android.fagus.api.booking

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.delete
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.patch
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import javax.inject.Singleton
import se.sj.android.msal.AuthTokenManager

// Suspending requests that add or remove payment vouchers on a booking and that delete or
// fetch the secure payment tokens. Each request carries a bearer token when one is available.
@Singleton
class BookingApi(
  private val httpClient: HttpClient,
  private val authTokenManager: AuthTokenManager
) {
  suspend fun addVoucher(
    bookingId: String,
    voucherCode: String
  ): ApiBookingResponse =
    httpClient.patch(Bookings.Booking.PaymentVoucher(Bookings.Booking(bookingId))) {
      // With no token the request is still sent, just without an Authorization header, so the
      // server decides whether an anonymous call is accepted.
      authTokenManager.getToken()?.let { authToken ->
        headers { append("Authorization", "Bearer $authToken") }
      }
      // The body is serialized by the client's content negotiation setup, so the request needs a
      // JSON serializer installed on httpClient.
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
      // The request body takes a list, so a single code is wrapped in a one-element list.
      setBody(ApiCancelPaymentVouchers(listOf(voucherCode)))
    }.body()

  /**
   * The return type is left inferred as the raw response, which is not read, so the caller checks
   * the status itself.
   */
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
}
