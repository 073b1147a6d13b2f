/*
 * Nullable v1 map from string keys to localized details, shaped like
 * LocalizedOperatorTravelInfoITM.
 */
package se.sj.android.persistence.realtime.nodes

data class LocalizedOperatorTravelInfoPurchase(
    val v1: Map<String, LocalizedDetails>?
)
