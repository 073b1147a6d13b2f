/*
 * Reduced copy of a loyalty card holding its number, status, member, tier, balance and PIN code.
 */
package se.sj.android.api.objects

data class SJAPILoyaltyCardSummary(
    val loyaltyCard: SJAPILoyaltyCardNumber,
    val status: String,
    val member: Name,
    val tier: String,
    val balance: Int,
    val pinCode: String?
)
