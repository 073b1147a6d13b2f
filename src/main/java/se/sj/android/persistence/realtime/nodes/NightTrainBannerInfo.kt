/*
 * Holds three required strings for a night-train banner: title, message and details.
 */
package se.sj.android.persistence.realtime.nodes

data class NightTrainBannerInfo(
    val title: String,
    val message: String,
    val details: String
)
