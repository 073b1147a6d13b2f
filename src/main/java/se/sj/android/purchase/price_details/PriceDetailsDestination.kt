/*
 * Serializable singleton that identifies the price details destination.
 */
package se.sj.android.purchase.price_details

import kotlinx.serialization.Serializable

@Serializable
data object PriceDetailsDestination
