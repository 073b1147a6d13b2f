/*
 * Title, summary and body text for the flexibility modal, without image.
 */
package se.sj.android.aem.repository.model

data class FlexibilityInfoModal(
    val modalTitle: String,
    val modalSummary: String,
    val modalText: String,
)
