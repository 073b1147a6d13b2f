/*
 * Holds the screen-facing state, splitting errors into a removal dialog and a full-screen fetch
 * error.
 */
package se.sj.android.handle_saved_payment_cards

import se.sj.android.fagus.model.shared.PaymentToken
import se.sj.android.handle_saved_payment_cards.HandleSavedPaymentCardsViewModel.PaymentCardsError

data class ScreenState(
	val savedCards: List<PaymentToken>,
	val isLoading: Boolean,
	val errorDialog: PaymentCardsError.RemoveCardError?,
	val fullScreenError: PaymentCardsError.FetchCardsError?,
) {

	/**
	 * Empty only once loading ends, when there are no cards or the fetch failed.
	 */
	val isEmpty: Boolean
		get() = !isLoading && (savedCards.isEmpty() || fullScreenError != null)
}
