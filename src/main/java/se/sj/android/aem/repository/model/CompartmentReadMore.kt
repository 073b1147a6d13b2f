/*
 * Groups read-more items in a string-keyed map that may itself be null.
 */
package se.sj.android.aem.repository.model

data class CompartmentReadMore(
    val items: Map<String, CompartmentReadMoreItem>?
)
