/*
 * Type-safe navigation route for the checkout screen, CheckoutGraph's start destination.
 */
package se.sj.android.checkout

import kotlinx.serialization.Serializable

@Serializable
data object Checkout
