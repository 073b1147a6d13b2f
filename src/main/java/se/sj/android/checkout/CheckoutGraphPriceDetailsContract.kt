/*
 * Callbacks for the price details screen, which can only navigate up.
 */
package se.sj.android.checkout

interface CheckoutGraphPriceDetailsContract {
    val onNavigateUp: () -> Unit
}
