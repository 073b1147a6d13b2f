/*
 * Holds an optional BannerInfo for each of the sv and en fields, and either may be null.
 */
package se.sj.android.persistence.realtime.nodes

data class LocalizedBannerInfo(
    val sv: BannerInfo?,
    val en: BannerInfo?,
)
