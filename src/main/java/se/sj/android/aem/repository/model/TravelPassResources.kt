/*
 * Maps product type keys to ProductResource; looking up an unknown type returns null.
 */
package se.sj.android.aem.repository.model

data class TravelPassResources(
        val products: Map<String, ProductResource>
) {
    fun getResourcesForProductType(productType: String) = products[productType]
}
