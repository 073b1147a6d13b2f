/*
 * Dagger module that supplies the shared JSON settings and the Ktor client for the purchase flow.
 * Every request gets default headers plus an HTTPS host taken from FagusEnvironment. Responses
 * pass through the server-time and content-type plugins. Because expectSuccess is on, non-success
 * statuses go to BffExceptionHandler. Only timeout failures are retried.
 */
package se.sj.android.fagus.network

import android.os.Build

import androidx.appcompat.app.AppCompatDelegate

import com.melsanor.apputils.common.util.asciify

import dagger.Module
import dagger.Provides

import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.resources.Resources
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.http.URLProtocol
import io.ktor.serialization.kotlinx.json.json

import java.util.Locale

import javax.inject.Named

import kotlinx.serialization.json.Json

import se.sj.android.core.ProductFlavor
import se.sj.android.core.ServerTimePreferences
import se.sj.android.fagus.network.api.BffExceptionHandler
import se.sj.android.fagus.network.plugin.ContentTypePlugin
import se.sj.android.fagus.network.plugin.PersistServerTimePlugin

@Module
class NetworkModule {

	@Provides
	fun provideJsonConfig(): Json = Json {
		encodeDefaults = true
		prettyPrint = true
		ignoreUnknownKeys = true
		explicitNulls = false
	}

	/**
	 * [HttpClient] for purchase flow
	 */
	@Provides
	@Named("PurchaseHttpClient")
	fun providePurchaseHttpClient(
		jsonConfig: Json,
		httpClientExceptionHandler: BffExceptionHandler,
		environment: FagusEnvironment,
		productFlavor: ProductFlavor,
		serverTimePreferences: ServerTimePreferences,
	): HttpClient {
		// For example, versionName "5.0" and versionCode 500 give "5.0 (500)".
		val clientVersion = "${productFlavor.versionName} (${productFlavor.versionCode})"
		// The device model and release come from the device, so the whole string goes through
		// asciify with "-" as the replacement before it is used as a header.
		val userAgent = (
			"SJ/${productFlavor.versionName} " +
					"(${productFlavor.applicationId} ${productFlavor.versionCode}) " +
					"Ktor/client Android/${Build.VERSION.RELEASE} " +
					"(${Build.VERSION.RELEASE} ${Build.MODEL})"
		).asciify(replacement = "-")
		return HttpClient(Android) {
			// The block runs for each request, so the Accept-Language value follows the current
			// applicationLocale.
			defaultRequest {
				header(HttpHeaders.AcceptLanguage, getLanguageFormat(applicationLocale))
				header("Ocp-Apim-Subscription-Key", environment.key)
				header(HttpHeaders.UserAgent, userAgent)
				header("X-client-name", "sjapp-android")
				header("X-client-version", clientVersion)
				url {
					this.host = environment.baseUrl
					this.protocol = URLProtocol.HTTPS
				}
			}

			install(ContentNegotiation) { json(jsonConfig) }
			install(Resources)
			install(PersistServerTimePlugin) {
				this.preferences = serverTimePreferences
				// Only responses from the configured host feed the server-time calculation, and
				// responses from other hosts are ignored.
				this.shouldFeedIntoServerTimeCalculation = { requestUrl ->
					requestUrl.host == environment.baseUrl
				}
			}
			install(ContentTypePlugin)
			// retryIf always returns false, so no retry is made because of a response status,
			// while a timeout exception allows up to 3 retries.
			install(HttpRequestRetry) {
				maxRetries = 3
				retryIf(maxRetries) { _, _ -> false }
				retryOnExceptionIf { _, cause -> isTimeoutException(cause) }
			}
			// Sets a 30-second limit each for connecting, the whole request and socket inactivity,
			// and each limit raises one of the exceptions that isTimeoutException accepts.
			install(HttpTimeout) {
				connectTimeoutMillis = 30_000L
				requestTimeoutMillis = 30_000L
				socketTimeoutMillis = 30_000L
			}
			// Makes non-2xx responses throw, which hands them to BffExceptionHandler.
			expectSuccess = true
			HttpResponseValidator {
				handleResponseExceptionWithRequest(httpClientExceptionHandler)
			}
		}
	}

	/**
	 * Takes the first app-level locale, and falls back to the system default when no app locale is
	 * set.
	 */
	val applicationLocale: Locale
		get() = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()

	/**
	 * Only English maps to "en-GB", so any other language, such as German, sends "sv-SE".
	 */
	private fun getLanguageFormat(locale: Locale) = when (locale.language) {
		"en" -> "en-GB"
		else -> "sv-SE"
	}

	/**
	 * Request, connect and socket timeouts; a request that failed in any other way is not retried.
	 */
	private fun isTimeoutException(cause: Throwable): Boolean =
		cause is HttpRequestTimeoutException || cause is ConnectTimeoutException || cause is SocketTimeoutException
}
