/*
 * One compartment's modal text, with optional image URL and alt text.
 */
package se.sj.android.aem.repository.model

data class CompartmentInfoModalItem(
    val modalTitle: String,
    val modalSummary: String,
    val imageAltText: String?,
    val imageUrl: String?,
    val modalText: String
)
