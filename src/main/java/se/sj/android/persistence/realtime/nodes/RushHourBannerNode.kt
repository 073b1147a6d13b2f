/*
 * Bundles a required identifier with two RushHourBanner values, named sv and en.
 */
package se.sj.android.persistence.realtime.nodes

data class RushHourBannerNode(
    val sv: RushHourBanner,
    val en: RushHourBanner,
    val identifier: String,
)
