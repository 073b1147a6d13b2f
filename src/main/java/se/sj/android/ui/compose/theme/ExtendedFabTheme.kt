package se.sj.android.ui.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Overrides some elements in the theme to handle colour on FAB types, apply graniteLight colored
 * [ColorScheme.secondaryContainer] and onSurface colored [ColorScheme.onSecondaryContainer] colors.
 */
@Composable
fun ExtendedFabTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
  // onSecondaryContainer is read from the surrounding MaterialTheme at call time, not from the
  // copied palette.
  val theme =
      if (darkTheme) {
        DarkColorPalette.copy(
            secondaryContainer = SJPalette.graniteLight.darkColor,
            onSecondaryContainer = MaterialTheme.colorScheme.onSurface)
      } else {
        LightColorPalette.copy(
            secondaryContainer = SJPalette.graniteLight.lightColor,
            onSecondaryContainer = MaterialTheme.colorScheme.onSurface)
      }
  // The palette follows the darkTheme parameter, while the darkTheme passed on is read from the
  // system.
  SJTheme(darkTheme = isSystemInDarkTheme(), colorScheme = theme, content = content)
}
