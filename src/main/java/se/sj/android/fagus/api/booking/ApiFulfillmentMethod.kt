/*
 * A way to fulfil a booking, identified by code, with optional text fields.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiFulfillmentMethod(
    val code: String,
    val description: String?,
    val name: String?,
)
