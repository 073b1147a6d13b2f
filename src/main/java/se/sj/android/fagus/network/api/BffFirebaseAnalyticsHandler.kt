/*
 * Sends Firebase Analytics events for failed backend requests. A NetworkException becomes
 * bff_request_bff_error or bff_request_http_error, depending on the NetworkError it carries. A
 * JSON conversion failure becomes bff_request_client_error. Messages, request paths and joined
 * validation codes are cut to the 100-character value limit, and paths have long segments masked
 * before cutting.
 */
package se.sj.android.fagus.network.api

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import io.ktor.client.statement.request
import io.ktor.http.Url
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import javax.inject.Inject

class BffFirebaseAnalyticsHandler @Inject constructor(
    private val firebaseAnalytics: FirebaseAnalytics
) {

    companion object {
        // Firebase limits parameter values to 100 characters.
        const val kFirebaseParameterValueLengthLimit = 100
    }

    // Log name: bff_request_bff_error or bff_request_http_error
    fun logBffNetworkException(networkException: NetworkException) {
        // The path is taken from the request that produced the failed response, not from the
        // handler's own arguments.
        val cleanedRequestPath = networkException.responseException.response.request.url.cleanedRequestPath()

        val networkError = networkException.networkError
        // A NetworkError of any other type logs no event at all.
        if (networkError is BffError) {
            logBffErrorParameters(cleanedRequestPath, networkError)
        } else if (networkError is HttpError) {
            logHttpErrorParameters(cleanedRequestPath, networkException)
        }
    }

    // Log name: bff_request_client_error
    fun logBffContentNegotiationException(exception: JsonConvertException) {
        val bundle = Bundle().apply {
            exception.message?.let {
                putString("message", it.take(kFirebaseParameterValueLengthLimit))
            }
        }

        firebaseAnalytics.logEvent("bff_request_client_error", bundle)
    }

    private fun logHttpErrorParameters(cleanedRequestPath: String, networkException: NetworkException) {
        val bundle = Bundle().apply {
            putString("path", cleanedRequestPath)
            putString("status", networkException.responseException.response.status.value.toString())

            networkException.responseException.message?.let {
                putString("message", it.take(kFirebaseParameterValueLengthLimit))
            }
        }

        firebaseAnalytics.logEvent("bff_request_http_error", bundle)
    }

    private fun logBffErrorParameters(cleanedRequestPath: String, networkError: BffError) {
        val bundle = Bundle().apply {
            putString("path", cleanedRequestPath)
            (networkError.statusCode ?: networkError.status)?.let { putString("status", it.toString()) }
            networkError.requestId?.let { putString("requestId", it) }
            networkError.code?.let { putString("code", it.toString()) }
            networkError.category?.let { putString("category", it) }

            if (!networkError.validationErrors.isNullOrEmpty()) {
                // The codes are comma-joined and then cut to 100 characters; a null code appears
                // as the text null.
                putString("validationErrors", networkError.validationErrors.map { v -> v.code }.joinToString(",").take(kFirebaseParameterValueLengthLimit))
            }
        }

        firebaseAnalytics.logEvent("bff_request_bff_error", bundle)
    }

    // Replaces overly long path segments (e.g. ids) with "*".
    private fun Url.cleanedRequestPath(pathDelimiter: String = "/", pathMaxLength: Int = 32): String {
        return this.fullPath.split(pathDelimiter).joinToString(pathDelimiter) { p ->
            if (p.length > pathMaxLength) {
                "*"
            } else {
                p
            }
        }.take(kFirebaseParameterValueLengthLimit)
    }
}
