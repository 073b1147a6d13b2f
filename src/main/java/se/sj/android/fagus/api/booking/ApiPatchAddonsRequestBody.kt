/*
 * Request body for patching addons: addons to add and item ids to cancel, both nullable, plus a
 * promo code list that is never null.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiPatchAddonsRequestBody(
    val addons: List<ApiAdditionalItemToBook>?,
    val itemIdsToCancel: List<String>?,
    val promoCodes: List<String>,
)
