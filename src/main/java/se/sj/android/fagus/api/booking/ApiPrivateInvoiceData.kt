/*
 * Redirect URI templates the private invoice flow returns to on success or on cancel.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiPrivateInvoiceData(
    val successRedirectUriTemplate: String,
    val cancelRedirectUriTemplate: String,
)
