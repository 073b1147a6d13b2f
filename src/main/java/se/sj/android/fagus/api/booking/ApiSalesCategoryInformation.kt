/*
 * Product family id, name and code, its sales category and its compartment size; all five are
 * optional.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiSalesCategoryInformation(
    val productFamilyId: String?,
    val productFamilyName: String?,
    val productFamilyCode: String?,
    val salesCategory: ApiSalesCategory?,
    val compartmentSize: Int?,
)
