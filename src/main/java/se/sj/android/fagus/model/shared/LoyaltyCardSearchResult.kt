package se.sj.android.fagus.model.shared

/**
 * A loyalty card found by a card search; the card number is shown as its name.
 */
data class LoyaltyCardSearchResult(
    val loyaltyCardId: String?,
    val loyaltyCardName: String,
    val loyaltyCardType: LoyaltyCardType,
    val memberAge: Int?,
    val memberLevel: String?,
) {
    val cardNumber: String
        get() = loyaltyCardName
}
