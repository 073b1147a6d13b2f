/*
 * Holds the card-payment inputs: the selected saved card, the saved-card switch and the login
 * status.
 */
package se.sj.android.checkout.ui.payment_methods

public data class CardPaymentState(
    val selectedCardId: String?,
    val isSavedPaymentCardsEnabled: Boolean,
    val isLoggedIn: Boolean,
)
