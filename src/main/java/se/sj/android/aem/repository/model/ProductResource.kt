/*
 * Holds short and long description lists for a product; either may be null.
 */
package se.sj.android.aem.repository.model

data class ProductResource(
        val shortDescription: List<String>?,
        val longDescription: List<String>?
)
