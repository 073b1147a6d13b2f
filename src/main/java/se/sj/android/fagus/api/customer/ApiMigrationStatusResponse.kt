package se.sj.android.fagus.api.customer

import kotlinx.serialization.Serializable

/**
 * Whether the account of an email address has been moved to the new login.
 */
@Serializable
data class ApiMigrationStatusResponse(
    val completed: Boolean? = null,
)
