package se.sj.android.fagus.infobanners

/**
 * The realtime database's infoBanners node: version 1 of the banners, by banner key.
 */
data class InfoBanners(
  val v1: Map<String, LocalizedBannerInfo>? = null,
)
