package se.sj.android.ui.compose.components.card

import androidx.compose.runtime.Immutable

/**
 * Either language may be null, meaning no banner exists for that locale.
 */
@Immutable
data class LocalizedInfoBannerState(
  /** The localized banner for English */
  val en: InfoBannerState? = null,
  /** The localized banner for Swedish */
  val sv: InfoBannerState? = null,
)
