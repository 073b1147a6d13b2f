/*
 * Wraps an optional map from string keys to localized details, null by default.
 */
package se.sj.android.departure.model

data class LocalizedOperatorTravelInfoPurchase(
    val v1: Map<String, LocalizedDetails>? = null
)
