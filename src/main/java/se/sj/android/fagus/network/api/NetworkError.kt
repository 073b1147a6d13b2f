/*
 * Shared status-and-message shape, implemented by BffError and HttpError.
 */
package se.sj.android.fagus.network.api

interface NetworkError {
    val status: Int?
    val message: String?
}
