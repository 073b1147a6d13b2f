package se.sj.android.purchase.travel_pass.search

import se.sj.android.fagus.model.shared.LoyaltyCard
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.profile.repository.SessionCustomer

/**
 * The customer id fills both id and customerId.
 */
internal fun SessionCustomer.getPassenger(): Passenger =
    Passenger(
        id = customerId,
        customerId = customerId,
        passengerCategory = passengerCategory,
        firstName = firstName,
        lastName = lastName,
        loyaltyCard =
            membership
                ?.takeIf { membership -> membership.active }
                ?.let { membership ->
                    LoyaltyCard(
                        cardNumber = membership.loyaltyCardNumber,
                        level = membership.level.name,
                    )
                },
        loyaltyCardId = membership?.loyaltyCardId,
    )
