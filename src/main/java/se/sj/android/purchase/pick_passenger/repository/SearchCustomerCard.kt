/*
 * Holds a customer's optional id, a required first and last name, and an optional loyalty card and
 * travel pass.
 */
package se.sj.android.purchase.pick_passenger.repository

import se.sj.android.fagus.model.shared.LoyaltyCard
import se.sj.android.fagus.model.shared.TravelPassInstance

data class SearchCustomerCard(
    val customerId: String?,
    val firstName: String,
    val lastName: String,
    val loyaltyCard: LoyaltyCard?,
    val travelPassInstance: TravelPassInstance?,
)
