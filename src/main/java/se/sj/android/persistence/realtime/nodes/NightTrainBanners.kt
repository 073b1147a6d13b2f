/*
 * Wraps a nullable map of string keys to NightTrainBannerNode entries under v1.
 */
package se.sj.android.persistence.realtime.nodes

data class NightTrainBanners(
    val v1: Map<String, NightTrainBannerNode>?,
)
