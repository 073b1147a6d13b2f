/*
 * Holds a campaign code and a physical-card flag, which default to empty and false.
 */
package se.sj.android.account.registerforloyalty

data class RegisterForLoyaltyParameter(
    val campaignCode: String = "",
    val receivePhysicalCard: Boolean = false
)
