package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

/**
 * The lowest price of a set of offers, and whether a travel pass discount gives it.
 */
@Serializable
data class ApiPriceFrom(
    val price: Double,
    val currency: String,
    val hasTravelPassDiscount: Boolean = false,
    val hasEmployeeTravelPassDiscount: Boolean = false,
)
