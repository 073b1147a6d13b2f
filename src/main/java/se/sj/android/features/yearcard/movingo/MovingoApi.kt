package se.sj.android.features.yearcard.movingo

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import javax.inject.Inject
import javax.inject.Named
import se.sj.android.msal.AuthTokenManager

class MovingoApi @Inject constructor(
  @Named("MovingoHttpClient") private val httpClient: HttpClient,
  private val authTokenManager: AuthTokenManager,
) {

  /**
   * Generate a ticket with MTB (Movingo Ticket Barcode)
   *
   * @param deviceId identifier of this device
   * @param travelPass the travel pass the ticket is created for
   */
  internal suspend fun getMtb(
    deviceId: String,
    allowedToSwitchMobileDevice: Boolean,
    travelPass: TravelPassParameter,
  ): ApiCreateMovingoTicketResponse {
    // Posts to the "ticket" path nested under the Movingo resource, so the request path is built
    // from both resource annotations.
    return httpClient.post(Movingo.Ticket()) {
      // The token may be absent; the request is then sent with no Authorization header rather than
      // failing here.
      authTokenManager.getToken()?.let {
        headers {
          append("Authorization", "Bearer $it")
        }
      }
      // The serialized body goes through ContentNegotiation on the injected client, which encodes
      // it as JSON.
      setBody(
        MovingoTicketParameter(
          allowedToSwitchMobileDevice = allowedToSwitchMobileDevice,
          travelPass = travelPass,
          deviceId = deviceId,
        ),
      )
    }.body()
  }
}
