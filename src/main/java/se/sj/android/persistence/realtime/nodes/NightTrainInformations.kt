/*
 * Wraps a required NightTrainInfoMap under v1; unlike NightTrainBanners, v1 cannot be null.
 */
package se.sj.android.persistence.realtime.nodes

data class NightTrainInformations(
    val v1: NightTrainInfoMap,
)
