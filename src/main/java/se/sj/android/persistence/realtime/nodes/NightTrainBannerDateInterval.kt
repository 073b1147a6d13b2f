package se.sj.android.persistence.realtime.nodes

/**
 * The booking dates a night train banner applies to, as the node gives them (ISO dates).
 */
data class NightTrainBannerDateInterval(
    val start: String,
    val end: String,
)
