package se.sj.android.api.objects

/**
 * Represents user's loyalty cards, as returned by the API.
 */
data class SJAPILoyaltyCards(
    val loyaltyMemberships: List<SJAPILoyaltyCard>?
)
