/*
 * Exception pairing the failed ktor response with its parsed error details.
 */
package se.sj.android.fagus.network.api

import io.ktor.client.plugins.ResponseException

data class NetworkException(
    val responseException: ResponseException,
    val networkError: NetworkError
) : Exception()
