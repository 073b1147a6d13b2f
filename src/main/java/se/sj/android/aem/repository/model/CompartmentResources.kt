/*
 * Wraps the keyed compartment modals read by getCompartmentInfoModal.
 */
package se.sj.android.aem.repository.model

data class CompartmentResources(
    val infoModal: CompartmentInfoModal,
)
