package se.sj.android.ui.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

/**
 * Overrides some elements in the theme to handle signaling cancelled trips
 * visually, apply crimson colored [ColorScheme.primary] and snow colored
 * [ColorScheme.onPrimary] colors.
 */
@Composable
fun CancelTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
  // Only primary and onPrimary change; every other role keeps the base palette for the chosen
  // mode.
  val theme =
      if (darkTheme) {
        DarkColorPalette.copy(
            primary = SJPalette.warning.darkColor,
            onPrimary = SJPalette.snow.darkColor)
      } else {
        LightColorPalette.copy(
            primary = SJPalette.warning.lightColor,
            onPrimary = SJPalette.snow.lightColor)
      }
  // The palette follows the darkTheme parameter, while the darkTheme passed on is read from the
  // system.
  SJTheme(darkTheme = isSystemInDarkTheme(), colorScheme = theme, content = content)
}
