package se.sj.android.fagus.infobanners

/**
 * One banner of the realtime database's infoBanners node, in Swedish and English. The default
 * values let the database fill it in.
 */
data class LocalizedBannerInfo(
  val sv: InfoBanner? = null,
  val en: InfoBanner? = null,
)
