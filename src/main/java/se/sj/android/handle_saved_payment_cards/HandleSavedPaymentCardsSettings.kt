/*
 * Supplies the flag that decides whether payment methods carry saved cards.
 */
package se.sj.android.handle_saved_payment_cards

interface HandleSavedPaymentCardsSettings {
  fun isSavedPaymentCardsEnabled(): Boolean
}
