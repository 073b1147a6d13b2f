/*
 * Converts a customer membership into a loyalty card using the level's name, and returns null for
 * any inactive membership.
 */
package se.sj.android.purchase.travel_pass

import se.sj.android.fagus.model.shared.LoyaltyCard
import se.sj.android.profile.repository.CustomerMembership

internal fun CustomerMembership.asLoyaltyCard(): LoyaltyCard? {
    return if (active) {
        LoyaltyCard(
            cardNumber = loyaltyCardNumber,
            level = level.name,
        )
    } else {
        null
    }
}
