/*
 * Provides the Ktor client registered as SJMGHttpClient. Every request gets the default headers,
 * HTTPS and the environment's host. JSON bodies go through the injected Json config, timeouts are
 * retried, and non-success responses become exceptions passed to the injected
 * SJMGExceptionHandler.
 */
package se.sj.android.sjmg.api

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
import se.sj.android.fagus.common.date.Application

/**
 * The HTTP client of the traffic information API (SJMG): remarks and train timetables.
 */
@Module
class SJMGModule {

  @Provides
  @Named("SJMGHttpClient")
  fun provideSJMGHttpClient(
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

      // Locale strings use underscores, such as "sv_SE"; the header expects "sv-SE".
      header(HttpHeaders.AcceptLanguage, Application.applicationLocale.toString().replace("_", "-"))

      url {
        protocol = URLProtocol.HTTPS
        // The host comes from the environment, so one client setup serves whichever environment is
        // configured; the API classes append the request paths.
        host = environment.sjmgEnvironment.baseUrl
      }
    }

    install(ContentNegotiation) {
      json(jsonConfig)
    }

    install(HttpRequestRetry) {
      // Allows up to three retries after the first attempt.
      maxRetries = 3
      // Responses are never retried, only timeouts
      retryIf(maxRetries) { _, _ -> false }
      // Retries only the exceptions isTimeoutException accepts, including a timeout wrapped
      // directly in another exception.
      retryOnExceptionIf { _, cause -> cause.isTimeoutException() }
    }

    install(HttpTimeout) {
      // A 30-second limit applies to connecting, to the whole request and to socket inactivity;
      // exceeding any of them raises a timeout exception that the retry rule accepts.
      connectTimeoutMillis = 30000
      requestTimeoutMillis = 30000
      socketTimeoutMillis = 30000
    }

    // Non-success status codes throw, so the response validator below sees them as exceptions.
    expectSuccess = true

    HttpResponseValidator {
      // The handler receives each failing response's exception together with its request.
      handleResponseExceptionWithRequest(handleResponseExceptionWithRequest)
    }

    install(Resources)
  }
}
