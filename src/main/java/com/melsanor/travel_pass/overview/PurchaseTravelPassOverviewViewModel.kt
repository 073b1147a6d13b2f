/*
 * Turns an active membership into a loyalty card built from its number and level name; inactive
 * memberships give null.
 */
package com.melsanor.travel_pass.overview

import se.sj.android.fagus.model.shared.LoyaltyCard
import se.sj.android.profile.repository.CustomerMembership

internal fun CustomerMembership.asLoyaltyCard() =
    if (active) LoyaltyCard(cardNumber = loyaltyCardNumber, level = level.name) else null
