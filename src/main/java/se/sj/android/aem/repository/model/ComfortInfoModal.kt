/*
 * Text and optional image content for the comfort info modal.
 */
package se.sj.android.aem.repository.model

data class ComfortInfoModal(
    val modalTitle: String,
    val modalSummary: String,
    val imageAltText: String?,
    val imageUrl: String?,
    val modalText: String
)
