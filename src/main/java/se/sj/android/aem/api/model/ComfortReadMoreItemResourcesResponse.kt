package se.sj.android.aem.api.model

import kotlinx.serialization.Serializable

/**
 * imageReference is the image's path on the website.
 */
@Serializable
data class ComfortReadMoreItemResourcesResponse(
    val modalTitle: String,
    val modalSummary: String,
    val imageAltText: String? = null,
    val imageReference: String? = null,
    val modalText: String,
)
