/*
 * Turns failed HTTP requests into analytics events and typed exceptions. Failures other than
 * cancellations are logged first. Response failures are wrapped in a NetworkException with a
 * parsed body, reported and rethrown. JSON conversion failures are reported and rethrown
 * unchanged.
 */
package se.sj.android.fagus.network.api

import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequest
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.JsonConvertException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.serialization.json.Json
import timber.log.Timber

class BffExceptionHandler @Inject constructor(
    private val json: Json,
    private val bffFirebaseAnalyticsHandler: BffFirebaseAnalyticsHandler
) : suspend (Throwable, HttpRequest) -> Unit {
    // Parses the response body as a BffError, falling back to a plain HttpError when that fails.
    private suspend fun ResponseException.getNetworkError(): NetworkError {
        return try {
            val body: BffError = json.decodeFromString(BffError.serializer(), this.response.bodyAsText())
            body
        } catch (e: Exception) {
            HttpError(
                status = this.response.status.value,
                message = this.message,
                exception = e
            )
        }
    }

    override suspend fun invoke(cause: Throwable, request: HttpRequest) {
        if (cause !is CancellationException) {
            Timber.e(cause)
        }

        // Causes of any other type, cancellations included, are neither reported nor thrown, so
        // the handler returns normally.
        when (cause) {
            is ResponseException -> {
                val networkExeption = NetworkException(
                    responseException = cause,
                    networkError = cause.getNetworkError()
                )

                bffFirebaseAnalyticsHandler.logBffNetworkException(networkExeption)
                // Callers receive the wrapper in place of the original ResponseException.
                throw networkExeption
            }
            is JsonConvertException -> {
                bffFirebaseAnalyticsHandler.logBffContentNegotiationException(cause)
                throw cause
            }
        }
    }
}
