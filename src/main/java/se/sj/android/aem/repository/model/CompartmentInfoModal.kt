/*
 * Resource identifier to modal item map; null makes every lookup null.
 */
package se.sj.android.aem.repository.model

data class CompartmentInfoModal(
    val items: Map<String, CompartmentInfoModalItem>?,
)
