/*
 * Builds the named HTTP client that the travel pass API uses. Every request defaults to HTTPS
 * against the environment's host, with a JSON content type, the subscription key, app headers and
 * the app locale as Accept-Language. Timeouts are retried, non-success statuses become exceptions
 * passed to the shared handler, and Resources lets callers address endpoints by typed route
 * classes.
 */
package se.sj.android.features.yearcard.movingo

import dagger.Module
import dagger.Provides
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.resources.Resources
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.URLProtocol
import io.ktor.serialization.kotlinx.json.json
import javax.inject.Named
import kotlinx.serialization.json.Json
import se.sj.android.api.Environment
import se.sj.android.sjmg.api.SJMGExceptionHandler
import se.sj.android.sjmg.api.isTimeoutException
import se.sj.android.util.Application

@Module
internal class SJMGMovingoTravelPassModule {

  @Provides
  @Named("SJMGMovingoTravelPassHttpClient")
  fun provideSJMGMovingoTravelPassHttpClient(
    jsonConfig: Json,
    handleResponseExceptionWithRequest: SJMGExceptionHandler,
    environment: Environment,
  ): HttpClient = HttpClient(Android) {
    defaultRequest {
      header(HttpHeaders.ContentType, ContentType.Application.Json)
      header("appKey", "YOUR_APP_KEY")
      header("deviceType", "Android")
      header("Ocp-Apim-Subscription-Key", environment.sjmgEnvironment.apimKey)
      header("version", "157")
      // The locale string uses an underscore, such as sv_SE, and becomes sv-SE for the header.
      header(HttpHeaders.AcceptLanguage, Application.getApplicationLocale().toString().replace("_", "-"))

      url {
        protocol = URLProtocol.HTTPS
        host = environment.sjmgEnvironment.baseUrl
      }
    }

    install(ContentNegotiation) {
      json(jsonConfig)
    }

    install(HttpRequestRetry) {
      maxRetries = 3
      // The response-based retry check always returns false, so only the exceptions matched below
      // cause a retry.
      retryIf(maxRetries) { request, response ->
        false
      }
      // Only timeouts are retried, up to three extra attempts, and the 30-second limits below
      // decide when a timeout fires.
      retryOnExceptionIf { request, throwable ->
        throwable.isTimeoutException()
      }
    }

    install(HttpTimeout) {
      connectTimeoutMillis = 30_000L
      requestTimeoutMillis = 30_000L
      socketTimeoutMillis = 30_000L
    }

    // Makes non-2xx responses throw, and the validator below hands those exceptions to the
    // handler.
    expectSuccess = true

    HttpResponseValidator {
      handleResponseExceptionWithRequest(handleResponseExceptionWithRequest)
    }

    install(Resources)
  }
}
