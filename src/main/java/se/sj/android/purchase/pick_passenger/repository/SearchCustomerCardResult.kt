/*
 * Holds a card search outcome: the customer's identity plus the loyalty card and travel pass, each
 * null when the response had none.
 */
package se.sj.android.purchase.pick_passenger.repository

import se.sj.android.fagus.model.shared.LoyaltyCardSearchResult
import se.sj.android.fagus.model.shared.TravelPassInstance

data class SearchCustomerCardResult(
    val customerId: String?,
    val firstName: String,
    val lastName: String,
    val loyaltyCardSearchResult: LoyaltyCardSearchResult?,
    val travelPassInstance: TravelPassInstance?,
)
