/*
 * Maps a session customer to chat CustomerInfo; loyalty card details are included only when the
 * customer has a membership, with the level passed as its name string.
 */
@file:JvmName("ChatRepositoryImplKt")

package se.sj.android.features.help.repositories

import se.sj.android.features.help.models.CustomerInfo
import se.sj.android.features.help.models.LoyaltyCard
import se.sj.android.profile.repository.SessionCustomer

fun SessionCustomer.asCustomerInfo() = CustomerInfo(
    name = fullName,
    phone = loginPhoneNumber,
    loyaltyCard = membership?.let {
        LoyaltyCard(
            number = it.loyaltyCardNumber,
            points = it.balance,
            level = it.level.name,
        )
    }
)
