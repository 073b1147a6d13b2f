package se.sj.android.fagus.infobanners

/**
 * The banners the app shows, each with its key in the infoBanners node.
 */
enum class InfoBannerKey(val rtdbKey: String) {
  TransitionInfo("transitionInfo"),
}
