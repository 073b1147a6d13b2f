/*
 * Maps string keys to RushHourBannerNode entries under v1, which is non-null.
 */
package se.sj.android.persistence.realtime.nodes

data class RushHourBanners(
    val v1: Map<String, RushHourBannerNode>,
)
