/*
 * Click handler for one card row: invoking it writes that row's card into the shared selection
 * state, which opens the removal confirmation dialog.
 */
package se.sj.android.handle_saved_payment_cards.ui

import androidx.compose.runtime.MutableState
import se.sj.android.fagus.model.shared.PaymentToken

internal class HandleSavedPaymentCardsScreenHandleSavedPaymentCardsScreenClosure5x1x1(
    private val card: PaymentToken,
    private val selectedCardToRemove: MutableState<PaymentToken?>,
) : () -> Unit {
    override fun invoke() {
        selectedCardToRemove.value = card
    }
}
