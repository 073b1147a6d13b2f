/*
 * Serializable request parameter made of a single email address.
 */
package se.sj.android.fagus.api.customer

import kotlinx.serialization.Serializable

@Serializable
data class ApiMigrationStatusParameter(
    val email: String,
)
