package se.sj.android.checkout

import kotlinx.serialization.Serializable

/**
 * Serializable route that identifies the checkout navigation graph as a whole.
 */
@Serializable
data object CheckoutGraph
