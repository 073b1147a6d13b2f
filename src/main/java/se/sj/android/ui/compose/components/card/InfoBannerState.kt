package se.sj.android.ui.compose.components.card

/**
 * These are the optional texts for InfoBanner. A non-null details adds the action link, which is
 * labelled by action.
 */
public data class InfoBannerState(
  val title: String? = null,
  val message: String? = null,
  val details: String? = null,
  val action: String? = null,
  val enabled: Boolean? = false
)
