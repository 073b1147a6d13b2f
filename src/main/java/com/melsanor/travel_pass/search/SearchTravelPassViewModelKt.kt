/*
 * Maps a signed-in session customer to a Passenger, copying identity and category and deriving
 * loyalty data from the membership.
 */
package com.melsanor.travel_pass.search

import se.sj.android.fagus.model.shared.LoyaltyCard
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.profile.repository.SessionCustomer

internal val SessionCustomer.passenger: Passenger
    get() = Passenger(
        customerId = customerId,
        passengerCategory = passengerCategory,
        firstName = firstName,
        lastName = lastName,
        loyaltyCard = membership?.let { membership ->
            when (membership.active) {
                // A card is attached only for an active membership, while loyaltyCardId is copied
                // whenever any membership exists.
                true -> LoyaltyCard(
                    cardNumber = membership.loyaltyCardNumber,
                    level = membership.level.name,
                )
                false -> null
            }
        },
        loyaltyCardId = membership?.loyaltyCardId,
    )
