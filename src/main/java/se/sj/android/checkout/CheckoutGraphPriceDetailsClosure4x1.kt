/*
 * Carries the up-navigation callback to the price details route.
 */
package se.sj.android.checkout

class CheckoutGraphPriceDetailsClosure4x1 internal constructor(
    override val onNavigateUp: () -> Unit,
) : CheckoutGraphPriceDetailsContract
