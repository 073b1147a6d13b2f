/*
 * An add-on held by one booking passenger; its cash and point prices may each be null, and
 * cancelled is a flag.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable
import se.sj.android.fagus.api.shared.ApiPointPrice
import se.sj.android.fagus.api.shared.ApiPrice

@Serializable
data class ApiAdditionalProduct(
    val id: String,
    val name: String,
    val productCode: String?,
    val addonType: String,
    val price: ApiPrice?,
    val pointPrice: ApiPointPrice?,
    val passengerId: String,
    val cancelled: Boolean,
)
