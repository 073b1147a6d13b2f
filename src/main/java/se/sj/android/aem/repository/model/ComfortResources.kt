/*
 * Holds the comfort modal content returned by getComfortInfoModal.
 */
package se.sj.android.aem.repository.model

data class ComfortResources(
    val infoModal: ComfortInfoModal
)
