/*
 * Holds one modal's title, summary, body text and image data, all non-null.
 */
package se.sj.android.aem.repository.model

data class CompartmentReadMoreItem(
    val modalTitle: String,
    val modalSummary: String,
    val imageAltText: String,
    val imageUrl: String,
    val modalText: String
)
