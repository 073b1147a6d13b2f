package se.sj.android.fagus.network.api

import kotlinx.serialization.Serializable

/**
 * The error body the BFF answers a failed request with: its numeric code, category, request id
 * and, for rejected input, the validation errors.
 */
@Serializable
data class BffError(
    override val status: Int? = null,
    override val message: String? = null,
    val statusCode: Int? = null,
    val requestId: String? = null,
    val code: Int? = null,
    val category: String? = null,
    val validationErrors: List<ValidationError>? = null,
) : NetworkError
