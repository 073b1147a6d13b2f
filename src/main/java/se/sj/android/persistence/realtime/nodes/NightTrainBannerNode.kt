/*
 * Pairs a required NightTrainBanner with an optional identifier list, which defaults to null.
 */
package se.sj.android.persistence.realtime.nodes

data class NightTrainBannerNode(
    val identifiers: List<String>? = null,
    val banner: NightTrainBanner,
)
