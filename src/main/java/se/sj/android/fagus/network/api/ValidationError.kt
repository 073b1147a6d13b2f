/*
 * Serializable validation problem holding a nullable property path, code and message.
 */
package se.sj.android.fagus.network.api

import kotlinx.serialization.Serializable

@Serializable
data class ValidationError(
    val propertyPath: String?,
    val code: String?,
    val message: String?
)
