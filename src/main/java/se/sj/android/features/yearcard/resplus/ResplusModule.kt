/*
 * Builds the named Ktor HTTP client that Dagger injects for calls to the host configured in the
 * injected environment. Each request is sent over HTTPS with JSON content type, fixed identifying
 * headers, the environment's subscription key and the app locale as Accept-Language. Bodies are
 * converted with the shared Json setup, timed-out requests are retried, and failed responses go to
 * the injected exception handler.
 */
package se.sj.android.features.yearcard.resplus

import dagger.Module
import dagger.Provides
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.HttpResponseValidator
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
class ResplusModule {

    @Provides
    @Named(value = "ResplusHttpClient")
    fun provideResplusHttpClient(
        jsonConfig: Json,
        handleResponseExceptionWithRequest: SJMGExceptionHandler,
        environment: Environment,
    ): HttpClient {
        return HttpClient(Android) {
            defaultRequest {
                header(HttpHeaders.ContentType, ContentType.Application.Json)
                header("appKey", "YOUR_APP_KEY")
                header("deviceType", "Android")
                header("Ocp-Apim-Subscription-Key", environment.sjmgEnvironment.apimKey)
                header("version", "157")
                // Locale strings use underscores, so "sv_SE" becomes the header form "sv-SE".
                header(HttpHeaders.AcceptLanguage, Application.getApplicationLocale().toString().replace("_", "-"))
                url {
                    protocol = URLProtocol.HTTPS
                    // Only scheme and host are set here, so each request supplies its own path.
                    host = environment.sjmgEnvironment.baseUrl
                }
            }
            install(ContentNegotiation) {
                json(jsonConfig)
            }
            install(HttpRequestRetry) {
                maxRetries = 3
                retryIf(maxRetries) { httpRequest, httpResponse ->
                    false
                }
                // Exceptions lead to another attempt only when they are timeouts, with at most
                // three retries after the first try.
                retryOnExceptionIf { _, cause -> cause.isTimeoutException() }
            }
            install(HttpTimeout) {
                // 30 × 1000 = 30 000 ms, used for connecting, the whole request and socket
                // inactivity alike.
                val timeout = 30L * 1000L
                connectTimeoutMillis = timeout
                requestTimeoutMillis = timeout
                socketTimeoutMillis = timeout
            }
            // Non-2xx responses throw, so the validator below sees them as exceptions.
            expectSuccess = true
            HttpResponseValidator { handleResponseExceptionWithRequest(handleResponseExceptionWithRequest) }
            install(Resources)
        }
    }
}
