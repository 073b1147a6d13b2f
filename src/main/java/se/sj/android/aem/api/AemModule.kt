/*
 * Dagger module that provides Crashlytics and the HTTP client used for content requests. The
 * client sends JSON requests over https to the environment's content host, with the app locale as
 * Accept-Language. It retries only on timeouts, allows 30 seconds for each timeout phase, and
 * decodes JSON with the injected configuration. Responses pass through OverrideCacheControl with
 * max-age=60 before HttpCache.
 */
package se.sj.android.aem.api

import com.google.firebase.crashlytics.FirebaseCrashlytics

import dagger.Module
import dagger.Provides

import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.resources.Resources
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json

import javax.inject.Named

import kotlin.time.Duration.Companion.seconds

import kotlinx.serialization.json.Json

import se.sj.android.aem.api.plugin.OverrideCacheControl
import se.sj.android.api.Environment
import se.sj.android.fagus.common.date.Application
import se.sj.android.sjmg.api.isTimeoutException

@Module
class AemModule {

  @Provides
  fun provideFirebaseCrashlytics(): FirebaseCrashlytics {
    return FirebaseCrashlytics.getInstance()
  }

  @Provides
  @Named("AemHttpClient")
  fun provideAemHttpClient(
    environment: Environment,
    jsonConfig: Json,
  ) = HttpClient(Android) {
    defaultRequest {
      header(HttpHeaders.ContentType, ContentType.Application.Json)
      // A locale that prints as sv_SE is sent as sv-SE, the hyphenated tag form used in the
      // header.
      header(HttpHeaders.AcceptLanguage, Application.applicationLocale.toString().replace("_", "-"))

      url(scheme = "https", host = environment.getAemHost())
    }

    install(HttpRequestRetry) {
      maxRetries = 3
      // The condition always returns false, so no response status ever triggers a retry, and only
      // the exception rule below can.
      retryIf(maxRetries) { _, _ ->
        false
      }
      // There are up to 3 retries when the throwable or its cause is a timeout, so a request makes
      // at most four attempts.
      retryOnExceptionIf { _, throwable ->
        throwable.isTimeoutException()
      }
    }
    install(HttpTimeout) {
      // 30 seconds is 30000 ms, used for the connect, whole-request and socket timeouts alike.
      val timeoutHttp = 30.seconds.inWholeMilliseconds
      connectTimeoutMillis = timeoutHttp
      requestTimeoutMillis = timeoutHttp
      socketTimeoutMillis = timeoutHttp
    }
    install(ContentNegotiation) {
      json(jsonConfig)
    }
    install(Resources)
    install(OverrideCacheControl) {
      cacheControl = "max-age=60"
    }
    install(HttpCache)
  }
}
