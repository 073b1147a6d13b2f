/*
 * Holds a customer's name with an optional phone number and an optional loyalty card.
 */
package se.sj.android.features.help.models

data class CustomerInfo(
    val name: String,
    val phone: String?,
    val loyaltyCard: LoyaltyCard? = null
)
