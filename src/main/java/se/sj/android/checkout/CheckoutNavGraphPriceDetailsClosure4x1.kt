/*
 * Implements CheckoutGraphPriceDetailsContract by holding the up-navigation callback passed to its
 * internal constructor.
 */
package se.sj.android.checkout

class CheckoutNavGraphPriceDetailsClosure4x1 internal constructor(
	override val onNavigateUp: () -> Unit,
) : CheckoutGraphPriceDetailsContract
