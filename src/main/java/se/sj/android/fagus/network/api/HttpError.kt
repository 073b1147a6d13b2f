/*
 * Error details used when a failed response body cannot be decoded as a BffError.
 */
package se.sj.android.fagus.network.api

data class HttpError(
    override val status: Int?,
    override val message: String?,
    val exception: Exception
) : NetworkError
