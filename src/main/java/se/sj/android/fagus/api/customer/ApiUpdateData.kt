/*
 * Kotlinx-serializable payload pairing an action string with a nullable value.
 */
package se.sj.android.fagus.api.customer

import kotlinx.serialization.Serializable

@Suppress("Unused")
@Serializable
data class ApiUpdateData(
    val action: String? = "Update",
    val value: String?,
)
