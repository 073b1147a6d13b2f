/*
 * A sales category as three optional strings: comfort, flexibility and compartment comfort.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiSalesCategory(
    val salesCategoryComfort: String?,
    val salesCategoryFlexibility: String?,
    val salesCategoryCompartmentComfort: String?,
)
