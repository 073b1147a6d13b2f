/*
 * Maps string keys to per-language banners, and the whole map may be null.
 */
package se.sj.android.persistence.realtime.nodes

data class InfoBanners(
    val v1: Map<String, LocalizedBannerInfo>?,
)
