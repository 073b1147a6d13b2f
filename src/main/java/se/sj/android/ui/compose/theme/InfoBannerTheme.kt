package se.sj.android.ui.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

/**
 * Overrides some elements in the theme to handle Details screen's banners,
 * apply graniteLight colored [ColorScheme.secondaryContainer]
 */
@Composable
fun InfoBannerTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
  // Only secondaryContainer is replaced; every other role keeps the base palette.
  val theme =
      if (darkTheme) {
        DarkColorPalette.copy(secondaryContainer = SJPalette.graniteLight.darkColor)
      } else {
        LightColorPalette.copy(secondaryContainer = SJPalette.graniteLight.lightColor)
      }
  // The palette follows the darkTheme parameter, while the darkTheme passed on is read from the
  // system.
  SJTheme(darkTheme = isSystemInDarkTheme(), colorScheme = theme, content = content)
}
