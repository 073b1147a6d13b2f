package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable
import se.sj.android.fagus.api.shared.ApiPrice

/**
 * A booked product for one passenger, carrying both its current price and its original price.
 */
@Serializable
data class ApiProduct(
    val id: String,
    val passengerId: String,
    val name: String,
    val price: ApiPrice,
    val originalPrice: ApiPrice,
)
