package se.sj.android.purchase.departure_details

import kotlinx.serialization.Serializable

/**
 * Navigation key of the departure details graph; its start destination is PurchaseDepartureDetails.
 */
@Serializable
data object PurchaseDepartureDetailsGraph

/**
 * Navigation key of the departure details screen for the departure with the given id.
 */
@Serializable
data class PurchaseDepartureDetails(
    val departureId: String,
)
