/*
 * Models a payment-status poll reply for kotlinx.serialization; every field may be null, and
 * status is a plain string meant to match the companion constants.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiPaymentPollResponse(
    val paymentToken: String?,
    val paymentUrl: String?,
    val paymentMethod: String?,
    val status: String?,
    val pollIntervalInMilliseconds: Int?,
    val errorCode: String?,
    val errorMessage: String?,
    val warnings: List<String>?,
) {

    /**
     * Because status is a String, any value decodes without error, including ones not listed here.
     */
    companion object {
        const val INITIALIZED = "INITIALIZED"
        const val PENDING = "PENDING"
        const val COMPLETE = "COMPLETE"
        const val CANCELED = "CANCELED"
        const val FAILED = "FAILED"
        const val ERROR = "ERROR"
    }
}
