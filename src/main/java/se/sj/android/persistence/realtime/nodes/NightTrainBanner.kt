/*
 * Banner with required Swedish and English info; the date interval defaults to null and priority
 * to 0.
 */
package se.sj.android.persistence.realtime.nodes

data class NightTrainBanner(
    val sv: NightTrainBannerInfo,
    val en: NightTrainBannerInfo,
    val bookingDateInterval: NightTrainBannerDateInterval? = null,
    val priority: Int = 0,
)
