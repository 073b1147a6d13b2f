/*
 * Callbacks for the saved payment cards screen, which can only navigate up.
 */
package se.sj.android.checkout

interface CheckoutGraphHandleSavedPaymentCardsContract {
    val onNavigateUp: () -> Unit
}
