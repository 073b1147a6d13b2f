/*
 * Request body with the promo codes to search add-on offers with.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiSearchAddonOffersRequest(
    val promoCodes: List<String>,
)
