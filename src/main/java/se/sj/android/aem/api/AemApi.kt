/*
 * Fetches booking and travel pass content as suspend calls over the named Ktor client configured
 * in AemModule. Each call requests a typed resource route and decodes the body into its response
 * model. On any exception it passes the error to the crash handler and then rethrows it.
 */
package se.sj.android.aem.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import se.sj.android.aem.api.model.BookingResourcesResponse
import se.sj.android.aem.api.model.Content
import se.sj.android.aem.api.model.TravelPassResourcesResponse

@Singleton
class AemApi @Inject constructor(
  @Named("AemHttpClient")
  val httpClient: HttpClient,
  private val aemFirebaseCrashlyticsHandler: AemFirebaseCrashlyticsHandler,
) {

  suspend fun getBookingResources(): BookingResourcesResponse {
    try {
      return httpClient.get(Content.Booking()).body()
    } catch (e: Exception) {
      aemFirebaseCrashlyticsHandler.logApiException(e)
      // The error is rethrown after logging so the caller still gets the failure. The handler
      // records only JSON conversion errors.
      throw e
    }
  }

  suspend fun getTravelPassResources(): TravelPassResourcesResponse {
    try {
      return httpClient.get(Content.TravelPasses()).body()
    } catch (e: Exception) {
      aemFirebaseCrashlyticsHandler.logApiException(e)
      throw e
    }
  }
}
