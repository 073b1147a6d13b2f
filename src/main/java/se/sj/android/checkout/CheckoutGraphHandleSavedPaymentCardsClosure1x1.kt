/*
 * Carries the up-navigation callback to the saved payment cards route.
 */
package se.sj.android.checkout

class CheckoutGraphHandleSavedPaymentCardsClosure1x1 internal constructor(
    override val onNavigateUp: () -> Unit,
) : CheckoutGraphHandleSavedPaymentCardsContract
