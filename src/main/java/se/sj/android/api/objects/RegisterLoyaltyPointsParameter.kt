/*
 * Groups a ticket number with an optional proof-of-purchase string.
 */
package se.sj.android.api.objects

data class RegisterLoyaltyPointsParameter(
    val ticketNumber: String,
    val proofOfPurchase: String?,
)
